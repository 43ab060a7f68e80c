/*
 * Deletes a group once the user confirms the dialog, passing the group captured at construction to
 * EditGroupFragment.deleteGroup; cancelling does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.utils.DialogHelper;

class EditGroupConfirmListener implements DialogHelper.ConfirmCallback {

    final Group group;
    final EditGroupFragment fragment;

    EditGroupConfirmListener(EditGroupFragment fragment, Group group) {
        super();
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void onConfirm() {
        fragment.deleteGroup(group);
    }

    @Override
    public void onCancel() {

    }
}
