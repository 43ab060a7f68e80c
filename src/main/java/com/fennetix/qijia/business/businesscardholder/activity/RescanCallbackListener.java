/*
 * Confirm starts the card capture preview with request code 3003, the value
 * BigImageActivity.onActivityResult matches before reading the recognition result. Cancel does
 * nothing.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.content.Intent;

import com.fennetix.qijia.utils.DialogHelper;
import com.selnoren.common.cardcapture.PreviewActivity;

class RescanCallbackListener implements DialogHelper.ConfirmCallback {
    final ResetClickListener owner;

    RescanCallbackListener(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // 打开名片扫描预览界面
        owner.activity.startActivityForResult(new Intent(owner.activity, PreviewActivity.class), 3003);
    }

    @Override
    public void onCancel() {
    }
}
