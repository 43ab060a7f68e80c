/*
 * Handles the callback for removing the link between a card and a company on
 * MatchingCompanyFragment. A progress dialog opens before the request. On response code 0 the
 * listener broadcasts refreshes, stores the returned card info and clears the matched company so
 * that no row stays marked. It writes straight into the fragment's package-visible fields.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

/**
 * 取消关联企业信息
 */
class CancelLinkLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final MatchingCompanyFragment matchingCompanyFragment;

    CancelLinkLoadingListener(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((CardInfoSaveResponse) response, responseStr);
    }

    @Override
    public void onPreExecute() {
        matchingCompanyFragment.showProgressDialog("正在取消关联企业");
    }

    public void handleResponse(CardInfoSaveResponse response, String responseStr) {
        // The dialog is closed before the response is checked, so it goes away whatever the
        // outcome.
        matchingCompanyFragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                matchingCompanyFragment.showToastCry("取消关联企业成功");
                if (matchingCompanyFragment.mode == 2) {
                    Utils.sendRefreshIndividualCenter();
                }
                Utils.sendRefreshCardInfoCopy();
                matchingCompanyFragment.cardInfo = response.getData();
                // The adapter's matched id and the fragment's lcid are cleared together, because
                // MatchingCompanySelectListener compares rows against lcid; notifyDataSetChanged
                // then redraws the rows without a mark.
                matchingCompanyFragment.companyAdapter.setMatchedLcid("");
                matchingCompanyFragment.lcid = "";
                matchingCompanyFragment.companyAdapter.notifyDataSetChanged();
            }
        } else {
            matchingCompanyFragment.showToastCry("取消关联企业失败...");
        }
    }
}
