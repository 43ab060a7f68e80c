/*
 * Handles the result of the request that links a company. It shows its own progress text and uses
 * a smiling toast on success, and otherwise follows the same path as the card-link callback. On
 * code 0, mode 2 also broadcasts an individual-center refresh. jumpFrom 1 then returns the card
 * info to the previous page, and jumpFrom 0 opens the detail of the fragment's selectedCompany. A
 * non-zero code shows the server's description, and a null response shows a fixed failure toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

/**
 * 企业关联回调
 */
class CompanyLinkLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final MatchingCompanyFragment matchingCompanyFragment;

    CompanyLinkLoadingListener(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((CardInfoSaveResponse) response, responseStr);
    }

    @Override
    public void onPreExecute() {
        matchingCompanyFragment.showProgressDialog("正在关联企业...");
    }

    public void handleResponse(CardInfoSaveResponse response, String responseStr) {
        matchingCompanyFragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                matchingCompanyFragment.showToastSmile("关联企业成功");
                if (matchingCompanyFragment.mode == 2) {
                    Utils.sendRefreshIndividualCenter();
                }
                Utils.sendRefreshCardInfoCopy();
                if (matchingCompanyFragment.jumpFrom == 1) {
                    //将名片信息返回上一页
                    Intent intent = new Intent();
                    // The result code 300 and the key card_info are what the previous page
                    // receives, so both must stay in step with its result handling.
                    matchingCompanyFragment.cardInfo = response.getData();
                    intent.putExtra("card_info", matchingCompanyFragment.cardInfo);
                    matchingCompanyFragment.setFragmentResult(300, intent);
                    matchingCompanyFragment.popToBack();
                } else if (matchingCompanyFragment.jumpFrom == 0) {
                    // Clearing isFirstLoad before the detail opens makes any later tap on a row
                    // open details rather than start another link.
                    matchingCompanyFragment.isFirstLoad = false;
                    matchingCompanyFragment.cardInfo = response.getData();
                    matchingCompanyFragment.openCompanyDetail(matchingCompanyFragment.selectedCompany);
                }

            } else {
                matchingCompanyFragment.showToastCry(response.getRespDesc());
            }
        } else {
            matchingCompanyFragment.showToastCry("关联企业失败");
        }
    }
}
