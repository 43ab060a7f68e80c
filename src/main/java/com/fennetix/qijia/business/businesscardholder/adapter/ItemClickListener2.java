/*
 * Handles a tap on a row's value text. A Company row first stores the lcid of the card's first
 * company in the adapter's shared companyLcid, or an empty string when there is none. Then, for
 * any row type, a non-empty companyLcid is reported through the adapter's connectListener.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;

/**
 * 这是一个 Item点击 事件 的监听器
 *
 */
class ItemClickListener2 implements View.OnClickListener {

    CardInfoEditItem cardInfoEditItem;
	CardDetailAdapter2 adapter;
	/**
	 * Keeps the row that getView built this listener for, so the type check below applies to that
	 * row.
	 */
	ItemClickListener2(CardDetailAdapter2 adapter, CardInfoEditItem cardInfoEditItem) {
		super();
		this.adapter = adapter;
		this.cardInfoEditItem = cardInfoEditItem;
    }
    @Override
	public void onClick(View v) {
        if (cardInfoEditItem.getType().equals(TypeEnum.Company.getName())) {
            ArrayList<CardCompanyInfo> entList = adapter.cardInfo.getEntList();
            if(entList != null  && entList.size() > 0){
                CardCompanyInfo cardCompanyInfo = entList.get(0);
                // A null entry and an empty list both reset companyLcid to empty, which suppresses
                // the callback below.
                if (cardCompanyInfo != null) {
                    adapter.companyLcid = cardCompanyInfo.getLcid();
                }else{
                    adapter.companyLcid = "";
                }
            }else{
                adapter.companyLcid = "";
            }
        }
        // For rows that are not Company, the companyLcid left by an earlier Company click is still
        // used, so any row can pass that lcid to onCompanySelected.
        if(!StringUtils.isEmpty(adapter.companyLcid) && adapter.connectListener != null){
            adapter.connectListener.onCompanySelected(adapter.companyLcid);
        }
    }
}
