/*
 * Loads a tag and its related companies into BiaoqianAddorEditFragment. Each related company is
 * converted to a SimpleCompnayInfo and appended to the fragment's companies. Then the adapter, the
 * count label and the name field are updated from the response. Error codes and null responses end
 * in a toast, and the progress dialog closes on every outcome.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BiaoqianTagCompanyResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class RelateCompanyLoadCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianAddorEditFragment owner;

    RelateCompanyLoadCallback(BiaoqianAddorEditFragment fragment) {
        this.owner = fragment;
    }

    public void onComplete(Object resp, String resultString) {
        handleRelateCompanies((BiaoqianTagCompanyResponse) resp, resultString);
    }

    public void onPreExecute() {
        this.owner.showProgressDialog("加载中...");
    }

    public void handleRelateCompanies(BiaoqianTagCompanyResponse biaoqianTagCompanyResponse, String resultString) {
        this.owner.dismissProgressDialog();
        if (biaoqianTagCompanyResponse != null) {
            if (biaoqianTagCompanyResponse.getRespCode() == 0) {
                // The list is created on first use, and later loads append to it rather than
                // replacing it.
                if (this.owner.companies == null) {
                    this.owner.companies = new ArrayList();
                }
                // Each RelateCompany converts itself through RelateCompanytoSimpleCompnayInfo, and
                // the companies are added in the response's order.
                for (BiaoqianTagCompanyResponse.RelateCompany info : biaoqianTagCompanyResponse.getData().getRelateCompany()) {
                    SimpleCompnayInfo simpleCompnayInfo = info.RelateCompanytoSimpleCompnayInfo(info);
                    this.owner.companies.add(simpleCompnayInfo);
                }
                this.owner.adapter.setCompanies(this.owner.companies);
                this.owner.adapter.notifyDataSetChanged();
                if (this.owner.companies != null) {
                    // The label shows the list size in full-width brackets; for example, three
                    // companies give （3）.
                    this.owner.countTipView.setText("已选择的企业（" + this.owner.companies.size() + "）");
                } else {
                    this.owner.countTipView.setText("已选择的企业（0）");
                }
                // The tag from the response replaces the fragment's homeTag before its name is
                // copied into the name field.
                this.owner.homeTag = biaoqianTagCompanyResponse.getData().getTag();
                this.owner.nameEdit.setText(this.owner.homeTag.getName());
                return;
            }
            this.owner.showToastCry(biaoqianTagCompanyResponse.getRespDesc());
            return;
        }
        this.owner.showToastCry("加载失败,请重试...");
    }
}
