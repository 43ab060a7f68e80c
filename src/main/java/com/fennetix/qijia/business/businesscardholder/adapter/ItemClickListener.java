package com.fennetix.qijia.business.businesscardholder.adapter;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;

/**
 * Click on a value row. A Company row first sets adapter.lcid from the first company, or to "" if
 * there is none. Any row then reports a non-empty lcid through callback.onCompanySelected.
 */
class ItemClickListener implements View.OnClickListener {
    final CardDetailAdapter adapter;
    final CardInfoEditItem item;

    public void onClick(View view) {
        if (item.getType().equals(TypeEnum.Company.getName())) {
            ArrayList companies = adapter.cardInfo.getEntList();
            if (companies != null && companies.size() > 0) {
                CardCompanyInfo cardcompanyinfo = (CardCompanyInfo) companies.get(0);
                if (cardcompanyinfo != null) {
                    adapter.lcid = cardcompanyinfo.getLcid();
                } else {
                    adapter.lcid = "";
                }
            } else {
                adapter.lcid = "";
            }
        }
        // Non-company rows reach this check with whatever lcid an earlier company click stored.
        if (!StringUtils.isEmpty(adapter.lcid) && adapter.callback != null) {
            adapter.callback.onCompanySelected(adapter.lcid);
        }
    }

    ItemClickListener(CardDetailAdapter carddetailadapter, CardInfoEditItem cardinfoedititem) {
        adapter = carddetailadapter;
        item = cardinfoedititem;
    }
}
