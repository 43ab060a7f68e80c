package com.selnoren.common.cardaudit;

import android.view.animation.Animation;

/**
 * When an item's click animation ends, it fixes the separator lines and then runs the activity's
 * click handling.
 */
class ItemAnimationEndListener implements Animation.AnimationListener {

    private final CardAuditActivity activity;
    private final CardAuditUIItem item;
    private final int index;

    ItemAnimationEndListener (final CardAuditActivity activity, final CardAuditUIItem item, final int index) {
        this.activity = activity;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // The first view keeps no divide line, and an item below another hides the upper one's
        // bottom line to avoid a doubled border.
        if (item != activity.mFirstView) {
            item.showDivideLine();
            // if it's not the first then the bottom line of the upper item can be hided
            if (index > 0) {
                activity.mItemsByIndex.get(index - 1).hideBottomLine();
            }
        }
        // call activity to process the click event
        activity.performCommonCardAuditUIItemClickAction(item);
    }

    @Override
    public void onAnimationRepeat (Animation anim) {
    }

    @Override
    public void onAnimationStart (Animation anim) {
    }

}
