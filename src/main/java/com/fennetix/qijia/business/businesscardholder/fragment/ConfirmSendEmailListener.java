package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.net.Uri;

import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.DialogHelper;

/**
 * 确认后用邮件应用给该邮箱写邮件; 没有能处理 mailto: 的应用时提示.
 */
class ConfirmSendEmailListener implements DialogHelper.ConfirmCallback {
    final SuperBaseFragment fragment;
    final String email;

    ConfirmSendEmailListener(SuperBaseFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onConfirm() {
        // SENDTO with a mailto: URI matches only mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            fragment.showToastCry("无法发邮件");
        }
    }

    @Override
    public void onCancel() {
    }
}
