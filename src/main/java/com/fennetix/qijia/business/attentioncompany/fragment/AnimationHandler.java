/*
 * Handler whose every message fades out the fragment's side bar and sets the hide flag on and the
 * show flag off, before passing the message to the base Handler.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
    final AttentionConpanyFragment fragment;

    AnimationHandler(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.sideBar.startAnimation(fragment.fadeOutAnimation);
        fragment.hideAnimationEnabled = true;
        fragment.showAnimationEnabled = false;
        super.handleMessage(msg);
    }
}
