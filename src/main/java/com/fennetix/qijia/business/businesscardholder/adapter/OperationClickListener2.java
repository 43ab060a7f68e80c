/*
 * Handles a tap on a row's operation button. A Company row refreshes the adapter's companyLcid
 * from the card's first company. With no lcid, it opens a dialog built from dialog_connect_ent;
 * with an lcid, it passes the lcid to connectListener. Every other row forwards its position to
 * operationListener.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;
import com.fennetix.qijia.business.businesscardholder.bean.TypeEnum;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;

/**
 * 操作按钮点击事件监听器
 *
 */
class OperationClickListener2 implements View.OnClickListener {
	CardDetailAdapter2 adapter;
	CardInfoEditItem cardInfoEditItem;
	int position;

	OperationClickListener2(CardDetailAdapter2 adapter, CardInfoEditItem cardInfoEditItem, int position) {
		super();
		this.adapter = adapter;
		this.cardInfoEditItem = cardInfoEditItem;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (cardInfoEditItem
				.getType().equals(TypeEnum.Company.getName())) {
			ArrayList<CardCompanyInfo> entList = adapter.cardInfo.getEntList();
			if (entList != null  && entList.size() > 0) {
				CardCompanyInfo cardCompanyInfo = entList.get(0);
				if (cardCompanyInfo != null) {
					adapter.companyLcid = cardCompanyInfo.getLcid();
				} else {
					adapter.companyLcid = "";
				}
			} else {
				adapter.companyLcid = "";
			}
			// 没有 lcid 时弹出关联企业对话框
			if (StringUtils.isEmpty(adapter.companyLcid)) {
				// setView with four zero insets leaves no spacing around the inflated
				// dialog_connect_ent layout.
				AlertDialog ad = new AlertDialog.Builder(adapter.context).create();
				View dialogView = View.inflate(adapter.context, R.layout.dialog_connect_ent, null);
				ad.setView(dialogView, 0, 0, 0, 0);
				Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel_connect);
				Button btnConfirm = (Button) dialogView.findViewById(R.id.btn_confirm_connect);
				btnCancel.setOnClickListener(new DismissClickListener(this, ad));
				btnConfirm.setOnClickListener(new ConfirmClickListener(this, ad));
				ad.show();
			} else if (adapter.connectListener != null) {
				// Without a connectListener, tapping the button of a linked company only updates
				// companyLcid.
				adapter.connectListener.onCompanySelected(adapter.companyLcid);
			}
		} else if (adapter.operationListener != null) {
			// The row position is passed here, not an operation code, even though the parameter is
			// named operationType.
			adapter.operationListener.onOperation(position);
		}
	}
}
