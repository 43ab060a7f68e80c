package com.fennetix.qijia.business.qijia.fragments;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
    final AddRenMaiFragment fragment;

    AnimationHandler(AddRenMaiFragment addRenMaiFragment) {
        fragment = addRenMaiFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message hides the side bar and resets the sideBarHidden and sideBarNeverHidden flags. The message
        // contents are never read.
        fragment.sideBar.startAnimation(fragment.hideAnimation);
        fragment.sideBarHidden = true;
        fragment.sideBarNeverHidden = false;
        super.handleMessage(msg);
    }
}
