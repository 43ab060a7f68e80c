/*
 * Starts deleting the current group once the dialog is confirmed; cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;

class GroupDetailConfirmListener implements DialogHelper.ConfirmCallback {
    final GroupDetailFragment fragment;

    GroupDetailConfirmListener(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // fragment.group is read when the user confirms, not when the listener is built.
        fragment.requestDeleteGroup(fragment.group);
    }

    @Override
    public void onCancel() {
    }
}
