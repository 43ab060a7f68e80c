/*
 * Handles a tap on a search result's logo by finding the card's linked company from its first
 * company entry. It writes that lcid into the adapter's shared field, then either shows a toast
 * when the lcid is empty or passes the lcid to the adapter's callback.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Logo click handler. It passes the card's first company lcid to the callback's onCompanySelected, or shows
 * a toast when there is none.
 */
class SearchItemClickListener implements View.OnClickListener{
    final CardSearchAdapter adapter;
    final CardInfoNew cardInfo;

    SearchItemClickListener(CardSearchAdapter adapter,CardInfoNew cardInfo){
        this.adapter = adapter;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(View v) {
        // lcid is recomputed from this card on every click, so a value that getView left from
        // another row never reaches the callback.
        ArrayList<CardCompanyInfo> companyInfoList = cardInfo.getEntList();
        if (companyInfoList != null && companyInfoList.size() > 0) {
            CardCompanyInfo companyInfo = companyInfoList.get(0);
            if (companyInfo != null) {
                adapter.lcid = companyInfo.getLcid();
            } else {
                adapter.lcid = "";
            }
        } else {
            adapter.lcid = "";
        }

        if (StringUtils.isEmpty(adapter.lcid)) {
            ToastUtil.showToast(adapter.context, "此名片未关联企业");
        } else {
            // With no callback set, tapping a card that has a company link does nothing.
            if (adapter.callback != null) {
                adapter.callback.onCompanySelected(adapter.lcid);
            }
        }
    }
}
