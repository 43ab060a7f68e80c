package com.fennetix.qijia.business.qijia.adapter;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 搜你所搜 关注动画结束后刷新列表: the row is bound again, so the follow button shows the state
 * that FollowClickListener set.
 */
class FollowClickAnimationListener implements Animation.AnimationListener {

    final FollowClickListener listener;
    final ImageView img;

    FollowClickAnimationListener(FollowClickListener listener, ImageView img) {
        this.listener = listener;
        this.img = img;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared before rebinding so the row redraws from a still view; the
        // adapter is reached through listener.
        img.clearAnimation();
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
