/*
 * Confirm reports a delete (operation 1) with the big-image activity's scan origin values and then
 * closes that activity. Cancel does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.Utils;

class DeleteCallbackListener implements DialogHelper.ConfirmCallback {
    final DeleteClickListener owner;

    DeleteCallbackListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // 删除图片
        Utils.sendOperateImageCard(1, owner.activity.scanFrom, owner.activity.scanFromChild);
        owner.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
