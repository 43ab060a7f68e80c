/*
 * Connects the confirm dialog to group deletion. Confirming deletes the group given at
 * construction through the fragment, and cancelling does nothing.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * 删除分组的点击监听器.
 */
class GroupDialogListener implements DialogHelper.ConfirmCallback {
    final EditAttentionGroupFragment fragment;
    final Group group;

    GroupDialogListener(EditAttentionGroupFragment fragment, Group group) {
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
