/*
 * Closes the full-size image preview on the feedback screen by playing push_down_out on
 * bigPicLayout and setting it to GONE, the reverse of ImagePreviewClickListener.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;

class HidePreviewClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    HidePreviewClickListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bigPicLayout.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.push_down_out));
        fragment.bigPicLayout.setVisibility(View.GONE);
    }
}
