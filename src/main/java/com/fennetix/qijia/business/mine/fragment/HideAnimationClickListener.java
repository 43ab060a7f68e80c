/*
 * Closes ErrorRecoveryFragment's big-picture view with a slide-down animation.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;

class HideAnimationClickListener implements View.OnClickListener {
    final ErrorRecoveryFragment fragment;

    HideAnimationClickListener(ErrorRecoveryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.bigPicLayout.startAnimation(AnimationUtils
                .loadAnimation(fragment.mAct, R.anim.push_down_out));
        // The visibility changes at once, without waiting for the animation to finish.
        fragment.bigPicLayout.setVisibility(View.GONE);
    }
}
