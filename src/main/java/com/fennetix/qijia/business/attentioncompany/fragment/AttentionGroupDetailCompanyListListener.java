/*
 * Callback for loading a group's member companies. It dismisses the progress dialog and parses the
 * company list from the response's data field into the fragment's companies. It then puts a count
 * in the title, toggles the empty-state layout, resizes the list, and installs a new adapter and
 * item click listener. The fragment's companies, adapter and listView settings are replaced on
 * each successful call, so they always reflect the latest response.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.attentioncompany.adapter.CompanyListAdapter;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class AttentionGroupDetailCompanyListListener implements HttpRequestAsyncTask.OnLoadingListener {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDetailCompanyListListener(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("数据加载中");
    }

    @Override
    public void onComplete(Object result, String resultString) {
        AttentionCompanyResponse response = (AttentionCompanyResponse) result;
        onCompanyListResponse(response, resultString);
    }

    public void onCompanyListResponse(AttentionCompanyResponse response, String resultString) {
        fragment.dismissProgressDialog();
        try {
            // A null resultString skips everything, leaving the old list and views in place,
            // although the dialog is already gone.
            if (resultString != null) {
                JSONObject jsonObj = new JSONObject(resultString);
                String member = jsonObj.optString("data");
                // The member list is read from the "data" field of the raw JSON. If that field is
                // missing it becomes an empty string, which fastjson may parse to null, and an
                // empty list is then used instead.
                fragment.companies = JSON.parseArray(member, SimpleCompnayInfo.class);
                if (fragment.companies == null) {
                    fragment.companies = new ArrayList<SimpleCompnayInfo>();
                }
                // With no companies the title becomes the group name plus "(0)". The list height
                // is fixed at 55 dp, converted to pixels, instead of filling its parent.
                if (fragment.companies.size() == 0) {
                    fragment.nonDataLayout.setVisibility(View.VISIBLE);
                    fragment.setHeadTitle(fragment.group.getName() + "(0)");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(fragment.mAct, 55.0F));
                    fragment.listView.setLayoutParams(params);
                } else {
                    fragment.nonDataLayout.setVisibility(View.GONE);
                    // With e.g. 3 companies the title is the group name followed by "(3)", and the
                    // list fills its parent.
                    fragment.setHeadTitle(fragment.group.getName() + "("
                            + fragment.companies.size() + ")");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    fragment.listView.setLayoutParams(params);
                }
                // A new adapter is built on every call, and the click listener is bound to the
                // list returned by that new adapter's getCompanies().
                fragment.adapter = new CompanyListAdapter(fragment,fragment.mAct, fragment.companies, true);
                fragment.listView.setAdapter(fragment.adapter);
                fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(
                        fragment.adapter.getCompanies()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
