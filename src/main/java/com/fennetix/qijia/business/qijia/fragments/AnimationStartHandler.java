package com.fennetix.qijia.business.qijia.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Fades out the letter side bar and marks it hidden, so the next drag fades it back in.
 */
class AnimationStartHandler extends Handler
{
    final MoreRenMaiFragment outer;
    AnimationStartHandler(MoreRenMaiFragment fragment)
    {
        super();
        outer = fragment;
    }
    @Override
    public void handleMessage(Message msg)
    {
        outer.sideBar.startAnimation(outer.fadeOutAnimation);
        outer.sideBarHidden = true;
        outer.sideBarNeverHidden = false;
        super.handleMessage(msg);
    }
   
}
