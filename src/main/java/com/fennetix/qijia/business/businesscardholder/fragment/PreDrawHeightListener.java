/*
 * Pre-draw listener for the detail fragment. It stores the height of the top card image layout and
 * gives it to the scroll view as both its scroll-up and scroll-down height.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.ViewTreeObserver;

class PreDrawHeightListener implements ViewTreeObserver.OnPreDrawListener {
    final CardInfoDetailFragment fragment;

    PreDrawHeightListener(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.topCardHeight = fragment.topCardImgLayout.getHeight();
        fragment.scrollView.setUpHeightWhenNeedUp(fragment.topCardHeight);
        fragment.scrollView.setDownHeightWhenNeedDown(fragment.topCardHeight);
        // Returning true lets the current draw go ahead after the heights are updated.
        return true;
    }
}
