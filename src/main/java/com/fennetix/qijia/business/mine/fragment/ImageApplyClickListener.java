/*
 * Shows a feedback picture full-size in ErrorRecoveryFragment's big-picture view, reached through
 * the FeedbackImageReceiver host's fragment.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;

class ImageApplyClickListener implements View.OnClickListener {
    final FeedbackImageReceiver host;
    final String imagePath;
    final Bitmap bitmap;

    ImageApplyClickListener(FeedbackImageReceiver host, String imagePath, Bitmap bitmap) {
        this.host = host;
        this.imagePath = imagePath;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // The image file's EXIF rotation is read from its path and applied to the bitmap, so the
        // preview stands the way the photo was taken.
        int degress = ErrorRecoveryFragment
                .getExifRotation(imagePath);
        host.fragment.bigPicIcon.setImageBitmap(ErrorRecoveryFragment
                .rotateBitmap(degress, bitmap));
        host.fragment.bigPicLayout.startAnimation(AnimationUtils
                .loadAnimation(host.fragment.mAct, R.anim.push_down_in_new));
        host.fragment.bigPicLayout.setVisibility(View.VISIBLE);
    }
}
