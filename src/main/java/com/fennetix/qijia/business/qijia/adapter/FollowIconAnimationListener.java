package com.fennetix.qijia.business.qijia.adapter;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 搜你所搜 关注图标动画结束后刷新列表, so the row's follow button shows its company's state.
 */
class FollowIconAnimationListener implements Animation.AnimationListener {

    final SearchAdapter adapter;
    final ImageView imageView;

    FollowIconAnimationListener(SearchAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared first so the refresh that follows redraws the row's icon without the finished
        // animation.
        imageView.clearAnimation();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
