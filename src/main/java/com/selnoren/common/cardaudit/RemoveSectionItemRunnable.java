/*
 * Finishes removing an item from a section after its animation. It drops the view at the item's
 * index and hides the bottom line of the item above. It then marks the new first item as pressed
 * and current, hides its divider and shows its reference image.
 */
package com.selnoren.common.cardaudit;

import com.selnoren.common.util.Res;

class RemoveSectionItemRunnable implements Runnable {

    private final SectionAnimationEndListener listener;

    RemoveSectionItemRunnable (final SectionAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.section.removeViewAt(listener.sectionData.itemIndex);
        if(listener.index > 0){
            listener.activity.mItemsByIndex.get(listener.index - 1).hideBottomLine();
        }
        listener.activity.getFirstView();
        // Skipped when getFirstView leaves mFirstView null.
        if (listener.activity.mFirstView != null) {
            listener.activity.mFirstView.setBackgroundResource(Res.get().getDrawable("ry_card_audit_item_pressed"));
            listener.activity.mFirstView.hideDivideLine();
            listener.activity.topImageVisible(listener.activity.mFirstView.getItem().getRefImgData());
            listener.activity.mLastView = listener.activity.mFirstView;
        }
    }

}
