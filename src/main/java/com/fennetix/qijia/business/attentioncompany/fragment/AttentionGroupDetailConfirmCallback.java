/*
 * Callback for the group detail confirmation dialog: confirming deletes the fragment's current
 * group by its groupId, and cancelling does nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class AttentionGroupDetailConfirmCallback implements DialogHelper.ConfirmCallback {

    final AttentionGroupDetailFragment fragment;

    AttentionGroupDetailConfirmCallback(AttentionGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.deleteGroup(fragment.groupId);
    }

    @Override
    public void onCancel() {
        // do nothing when cancelled.
    }
}
