package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.utils.DialogHelper;

/**
 * Confirming clears the dynamic records of the company the settings page shows. Cancelling has no
 * effect.
 */
class ClearConfirmCallback implements DialogHelper.ConfirmCallback {

    final AttentionSettingFragment fragment;

    ClearConfirmCallback(AttentionSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // lcId is read when confirming, so the company shown at that moment is cleared.
        fragment.clearHistory(fragment.lcId);
    }

    /**
     * The records stay as they are.
     */
    @Override
    public void onCancel() {
    }
}
