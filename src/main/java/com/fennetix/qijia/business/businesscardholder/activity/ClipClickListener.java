/*
 * Clips the avatar view and hands the bitmap back through the static
 * CutAvatarActivity.sourceBitmap, then finishes with RESULT_OK.
 */
package com.fennetix.qijia.business.businesscardholder.activity;

import android.app.Activity;
import android.view.View;

class ClipClickListener implements View.OnClickListener {
    final CutAvatarActivity activity;

    ClipClickListener(CutAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CutAvatarActivity.sourceBitmap != null && CutAvatarActivity.sourceBitmap.isRecycled()) {
            CutAvatarActivity.sourceBitmap.recycle();
        }
        // Set before finish() so the bitmap is ready when the caller handles RESULT_OK.
        CutAvatarActivity.sourceBitmap = activity.avatarView.clip(true);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
