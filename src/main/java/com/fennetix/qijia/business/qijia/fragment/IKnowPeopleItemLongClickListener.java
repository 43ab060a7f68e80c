package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * A long press asks whether the card should no longer be matched to this company.
 */
class IKnowPeopleItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final IKnowPeopleFragment owner;

    IKnowPeopleItemLongClickListener(IKnowPeopleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // final so the dialog callback can reach it.
        final CardInfoNew card = (CardInfoNew) parent.getItemAtPosition(position);
        if (card == null) {
            // false leaves the press unconsumed when there is no card at the position.
            return false;
        }
        this.owner.showMutiDialog("确定取消该名片与企业的关联吗？", new DialogHelper.ConfirmCallback() {

            @Override
            public void onConfirm() {
                // Only confirming sends the unmatch request, by card id; cancel does nothing.
                owner.requestUnMatchCompany(card.getId());
            }

            @Override
            public void onCancel() {
            }
        });
        // true consumes the long press.
        return true;
    }
}
