/*
 * Handles the result of linking a card to a company from MatchingCompanyFragment. After closing
 * the dialog, response code 0 broadcasts refreshes and then depends on jumpFrom: with 1 the
 * updated card info goes back to the previous page, and with 0 the fragment's selectedCompany
 * detail opens. Other codes show the server's description, and a null response shows a fixed
 * failure toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Intent;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

/**
 * 关联公司请求后的回调
 */
class CardLinkLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {

    final MatchingCompanyFragment matchingCompanyFragment;

    CardLinkLoadingListener(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    @Override
    public void onComplete(Object response, String responseStr) {
        handleResponse((CardInfoSaveResponse) response, responseStr);
    }

    @Override
    public void onPreExecute() {
        matchingCompanyFragment.showProgressDialog("关联企业信息...");
    }

    public void handleResponse(CardInfoSaveResponse response, String responseStr) {
        matchingCompanyFragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {

                matchingCompanyFragment.showToastCry("关联企业信息成功...");
                Utils.sendRefreshCardInfoCopy();
                if (matchingCompanyFragment.mode == 2) {
                    Utils.sendRefreshIndividualCenter();
                }
                if (matchingCompanyFragment.jumpFrom == 1) {
                    //将名片信息返回上一页
                    Intent intent = new Intent();
                    // With jumpFrom 1 the returned card info is stored, handed back under the key
                    // card_info with result code 300, and the fragment then pops itself off the
                    // stack.
                    matchingCompanyFragment.cardInfo = response.getData();
                    intent.putExtra("card_info", matchingCompanyFragment.cardInfo);
                    matchingCompanyFragment.setFragmentResult(300, intent);
                    matchingCompanyFragment.popToBack();
                } else if (matchingCompanyFragment.jumpFrom == 0) {
                    // Once isFirstLoad is false, later row taps in
                    // MatchingCompanyItemClickListener open the company detail instead of linking
                    // again.
                    matchingCompanyFragment.isFirstLoad = false;
                    matchingCompanyFragment.cardInfo = response.getData();
                    matchingCompanyFragment.openCompanyDetail(matchingCompanyFragment.selectedCompany);
                }

            } else {
                matchingCompanyFragment.showToastCry(response.getRespDesc());
            }
        } else {
            matchingCompanyFragment.showToastCry("关联企业信息失败...");
        }
    }
}
