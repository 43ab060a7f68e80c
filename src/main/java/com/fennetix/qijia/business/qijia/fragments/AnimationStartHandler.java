package com.fennetix.qijia.business.qijia.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Fades out the letter side bar and then switches list gestures to pull-refresh only.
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
        outer.pullRefreshEnabled = true;
        outer.pullLoadEnabled = false;
        super.handleMessage(msg);
    }
   
}
