/*
 * Handles the answer to the shared-card import dialog: confirming starts
 * fragment.importSharedCards, and cancelling discards the stored shared cards.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DialogHelper;

class CardInfoMainActionListener implements DialogHelper.ConfirmCallback {
    final CardInfoMainFragment fragment;

    CardInfoMainActionListener(CardInfoMainFragment cardinfomainfragment) {
        fragment = cardinfomainfragment;
    }

    @Override
    public void onConfirm() {
        fragment.importSharedCards();
    }

    @Override
    public void onCancel() {
        AppSettings.clearSharedCards();
    }
}
