/*
 * Shows one selected feedback image full size when its thumbnail is tapped. ImageSelectedReceiver
 * builds one listener per image, holding the file path and the screen-width crop.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fennetix.qijia.R;

class ImagePreviewClickListener implements View.OnClickListener {
    final ImageSelectedReceiver receiver;
    final String path;
    final Bitmap bitmap;

    ImagePreviewClickListener(ImageSelectedReceiver imageSelectedReceiver, String path, Bitmap bitmap) {
        this.receiver = imageSelectedReceiver;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // The crop is rotated by the angle readExifRotation gets from the file at path, the same
        // rotation the thumbnail receives.
        receiver.fragment.bigPicView.setImageBitmap(FeedbackFragment.rotateBitmap(FeedbackFragment.readExifRotation(path), bitmap));
        receiver.fragment.bigPicLayout.startAnimation(AnimationUtils.loadAnimation(receiver.fragment.mAct, R.anim.push_down_in_new));
        receiver.fragment.bigPicLayout.setVisibility(View.VISIBLE);
    }
}
