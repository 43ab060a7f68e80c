package com.fennetix.qijia.business.qijia.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Fades out the letter side bar and marks it hidden, so the next drag fades it back in.
 */
class AnimationStartHandler extends Handler
{
    final MoreRenMaiFragment fragment;
    AnimationStartHandler(MoreRenMaiFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg)
    {
        fragment.sideBar.startAnimation(fragment.fadeOutAnimation);
        fragment.sideBarHidden = true;
        fragment.sideBarNeverHidden = false;
        super.handleMessage(msg);
    }
   
}
