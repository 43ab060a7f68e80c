/*
 * Handles a tap on a row's company logo. It takes the lcid of the card's first company, stores it
 * in the adapter's selectedLcid, then passes it to the adapter's listener, or shows a toast when
 * it is empty.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.ToastUtil;

import java.util.ArrayList;

class CompanyLinkClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    final CardInfoNew cardInfo;

    CompanyLinkClickListener(CardListAdapter adapter, CardInfoNew cin) {
        this.adapter = adapter;
        this.cardInfo = cin;
    }

    @Override
    public void onClick(View view) {
        ArrayList<CardCompanyInfo> entList = this.cardInfo.getEntList();
        // selectedLcid is overwritten on every tap, so a value left by getView never reaches the
        // listener. A null or empty company list, or a null first entry, yields "".
        if ((entList != null) && (entList.size() > 0)) {
            CardCompanyInfo companyInfo = entList.get(0);
            if (companyInfo != null) {
                adapter.selectedLcid = companyInfo.getLcid();
            } else {
                adapter.selectedLcid = "";
            }
        } else {
            adapter.selectedLcid = "";
        }
        if (StringUtils.isEmpty(adapter.selectedLcid)) {
            ToastUtil.showToast(adapter.context, "此名片未关联企业");
        } else if (adapter.listener != null) {
            // The lcid is handed over through onCompanySelected of the load listener.
            adapter.listener.onCompanySelected(adapter.selectedLcid);
        }
    }
}
