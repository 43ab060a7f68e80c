/*
 * Waits for an item's removal animation to end, then after a further 200 ms posts an
 * ItemReplaceRunnable, which re-adds the item's key, value and reference image at targetIndex. The
 * fields are package-visible because that runnable reads them.
 */
package com.selnoren.common.cardaudit;

import android.view.animation.Animation;

class ItemRemoveAnimationListener implements Animation.AnimationListener {

    final CardAuditActivity activity;
    final CardAuditUISection section;
    final CardAuditUIItem item;
    final int index;
    final int targetIndex;

    ItemRemoveAnimationListener (final CardAuditActivity activity, final CardAuditUISection section, final CardAuditUIItem item,
            final int index, final int targetIndex) {
        this.activity = activity;
        this.section = section;
        this.item = item;
        this.index = index;
        this.targetIndex = targetIndex;
    }

    @Override
    public void onAnimationEnd (Animation anim) {
        activity.mHandler.postDelayed(new ItemReplaceRunnable(this), 200);
    }

    @Override
    public void onAnimationRepeat (Animation anim) {
    }

    @Override
    public void onAnimationStart (Animation anim) {
    }

}
