package com.selnoren.common.cardaudit;

import com.selnoren.common.util.Item;

/**
 * Moves an item to another section by removing its view and adding a new item with the same key,
 * value and reference image at targetIndex.
 */
class ItemReplaceRunnable implements Runnable {

    private final ItemRemoveAnimationListener listener;

    ItemReplaceRunnable (final ItemRemoveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run () {
        listener.section.removeView(listener.item);
        // if it's not the first then the bottom line of the upper item can be hided
        if(listener.index > 0){
            listener.activity.mItemsByIndex.get(listener.index - 1).hideBottomLine();
        }
        listener.activity.addCardAuditUIItem(false, listener.targetIndex,
            new Item(listener.item.getKey(), listener.item.getValue(), listener.item.getItem().getRefImgData()));
        // hide the first one's divide line
        listener.activity.getFirstView();
        // Unlike RemoveSectionItemRunnable, this assumes a first view exists, which holds since an
        // item was just added.
        listener.activity.mFirstView.hideDivideLine();
    }

}
