/*
 * Hides the add-member fragment's side bar whenever any message arrives, whatever its contents. It
 * starts the fragment's hide animation, then sets active to true and visible to false.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 隐藏Alphabet
 *
 */
class AddAttentionMemberHandler extends Handler {

    final AddAttentionMemberFragment fragment;

    AddAttentionMemberHandler(AddAttentionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.sideBar.startAnimation(fragment.hideAnimation);
        fragment.active = true;
        fragment.visible = false;
        super.handleMessage(msg);
    }
}
