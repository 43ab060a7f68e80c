/*
 * Handler that, on any message, starts the fragment's fadeOutAnimation on its side bar, then sets
 * the fragment's isVisible to true and isEnabled to false; the message's contents are not read.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Handler;
import android.os.Message;

class AddMemberHandler extends Handler {
    final AddMemberFragment fragment;

    AddMemberHandler(AddMemberFragment addMemberFragment) {
        fragment = addMemberFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.sideBar.startAnimation(fragment.fadeOutAnimation);
        fragment.isVisible = true;
        fragment.isEnabled = false;
        super.handleMessage(msg);
    }
}
