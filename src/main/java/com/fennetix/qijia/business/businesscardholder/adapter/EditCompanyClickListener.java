/*
 * Handles taps on the company row of CardItemAdapter by passing the card and its company details
 * to the adapter's companySelector. It reads the adapter's hasLcid, set when that row was bound,
 * to choose between two calls, and companySelector must be set before the row is tapped.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;

import java.util.ArrayList;

class EditCompanyClickListener implements View.OnClickListener {
    final CardItemAdapter adapter;

    EditCompanyClickListener(CardItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.hasLcid) {
            // hasLcid is true only after the first company entry was seen with an lcid, so get(0)
            // has an entry here; this passes its name, id and lcid with the flags 1 and false.
            adapter.companySelector.onCardParsed(adapter.cardInfo, 1, false, adapter.cardInfo.getEntList().get(0).getCompanyName(), adapter.cardInfo.getEntList().get(0).getId(), adapter.cardInfo.getEntList().get(0).getLcid());
        } else {
            ArrayList<CardCompanyInfo> companyInfos = adapter.cardInfo.getEntList();
            // Falls back to an empty name when there is no company list or it is empty; the card's
            // own id goes where a company id would, and no lcid is sent.
            String company = (companyInfos == null ? "" : (companyInfos.size() == 0 ? "" : companyInfos.get(0).getCompanyName()));

            adapter.companySelector.onCardParsed(adapter.cardInfo, 0, true, company, adapter.cardInfo.getId(), null);
        }
    }
}
