/*
 * Handles the operation button of one detail row, created by CardDetailAdapter.getView with that
 * row's item and position. On a Company row it first rewrites the adapter's shared lcid from the
 * card's first company, so ItemClickListener later sees the same value, and then branches on it.
 * The dialog it may open hands itself and this listener to CancelConnectListener and
 * ConfirmConnectListener, which dismiss it.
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
 * Click on a row's operation button. A Company row with no lcid opens the connect dialog. A
 * Company row with an lcid reports it through callback.onCompanySelected. Every other type is passed to
 * operationListener with its position.
 */
class OperationClickListener implements View.OnClickListener {
    final CardDetailAdapter adapter;
    final CardInfoEditItem item;
    final int position;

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
            if (StringUtils.isEmpty(adapter.lcid)) {
                // The dialog's view is set with zero padding so that the inflated
                // dialog_connect_ent layout fills the dialog. Both buttons receive the dialog so
                // that either one can dismiss it.
                AlertDialog alertdialog = (new android.app.AlertDialog.Builder(adapter.context)).create();
                View dialogView = View.inflate(adapter.context, R.layout.dialog_connect_ent, null);
                alertdialog.setView(dialogView, 0, 0, 0, 0);
                Button con_cancel = (Button) dialogView.findViewById(R.id.btn_cancel_connect);
                Button con_confim = (Button) dialogView.findViewById(R.id.btn_confirm_connect);
                con_cancel.setOnClickListener(new CancelConnectListener(this,alertdialog));
                con_confim.setOnClickListener(new ConfirmConnectListener(this,alertdialog));
                alertdialog.show();
            } else if (adapter.callback != null) {
                adapter.callback.onCompanySelected(adapter.lcid);
            }
        } else if (adapter.operationListener != null) {
            // position is the index in the adapter's items captured when getView built the row, so
            // the receiver can look the row up through getItems().
            adapter.operationListener.onOperate(position);
        }
    }

    OperationClickListener(CardDetailAdapter carddetailadapter, CardInfoEditItem cardinfoedititem, int rowPosition) {
        adapter = carddetailadapter;
        item = cardinfoedititem;
        position = rowPosition;
    }
}
