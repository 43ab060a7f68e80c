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
        // Any message hides the side bar and resets the enabled and loaded flags. The message
        // contents are never read.
        fragment.sideBar.startAnimation(fragment.hideAnimation);
        fragment.enabled = true;
        fragment.loaded = false;
        super.handleMessage(msg);
    }
}
