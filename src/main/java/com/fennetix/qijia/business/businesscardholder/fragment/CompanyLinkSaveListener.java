/*
 * Handles the reply to saving a link between the card and a company. The progress dialog is always
 * dismissed first. On code 0 a success toast appears, the linked id goes into the card's first
 * company entry, and the list is refreshed.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class CompanyLinkSaveListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoEditFragment fragment;
    final String lcid;

    CompanyLinkSaveListener(CardInfoEditFragment fragment, String lcid) {
        this.fragment = fragment;
        this.lcid = lcid;
    }

    @Override
    public void onComplete(Object responseData, String rawResponse) {
        handleLinkSaveResponse((CardInfoSaveResponse) responseData, rawResponse);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleLinkSaveResponse(CardInfoSaveResponse response, String rawResponse) {
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.showToastSmile("关联成功");
                // Expects the card to already have at least one company entry. The id written is
                // the one given when this listener was created, not one read from the reply.
                CardCompanyInfo info = fragment.cardInfo.getEntList().get(0);
                info.setLcid(lcid);
                fragment.adapter.notifyDataSetChanged();
            } else {
                // A non-zero code refreshes the list and shows no toast. Only a null reply shows
                // the link-failure toast.
                fragment.adapter.notifyDataSetChanged();
            }
        } else {
            fragment.showToastCry("关联失败");
        }
    }
}
