/*
 * Global-layout listener for the detail fragment. It reads the scroll view's height each time the
 * view tree finishes a layout pass.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CardInfoDetailFragment fragment;

    LayoutHeightListener(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.scrollView.getHeight();
    }
}
