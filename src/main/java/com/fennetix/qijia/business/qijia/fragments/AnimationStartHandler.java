package com.fennetix.qijia.business.qijia.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Fades out animView and then switches list gestures to pull-refresh only.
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
        outer.animView.startAnimation(outer.fadeOutAnimation);
        outer.pullRefreshEnabled = true;
        outer.pullLoadEnabled = false;
        super.handleMessage(msg);
    }
   
}
