/*
 * Follows the same clipping flow as ClipClickListener, but also writes the clipped bitmap to
 * Constants.CROP_IMAGE_PATH. The caller can then read the crop from that file as well as from the
 * static CutAvatarActivity.sourceBitmap.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.app.Activity;
import android.view.View;

import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.utils.ImageLoader2;

class ConfirmClipClickListener implements View.OnClickListener {
    final CutAvatarActivity activity;

    ConfirmClipClickListener(CutAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CutAvatarActivity.sourceBitmap != null && CutAvatarActivity.sourceBitmap.isRecycled()) {
            CutAvatarActivity.sourceBitmap.recycle();
        }
        // ImageLoader2.save reads sourceBitmap on the next line, so this assignment must come
        // first.
        CutAvatarActivity.sourceBitmap = activity.avatarView.clip(true);
        ImageLoader2.save(CutAvatarActivity.sourceBitmap, Constants.CROP_IMAGE_PATH);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
