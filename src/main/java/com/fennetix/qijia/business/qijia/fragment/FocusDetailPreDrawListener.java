/*
 * Captures the image's measured height and width once, on the first pre-draw pass after layout,
 * with imageMeasured acting as a one-shot flag.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.ViewTreeObserver;

class FocusDetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FocusDetailFragment fragment;

    FocusDetailPreDrawListener(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        if (!this.fragment.imageMeasured) {
            this.fragment.imageMeasured = true;
            this.fragment.imageHeight = this.fragment.image.getMeasuredHeight();
            this.fragment.imageWidth = this.fragment.image.getMeasuredWidth();
        }
        // This returns true on every call, because the flag is already set at this point, so no
        // draw pass is cancelled.
        return this.fragment.imageMeasured;
    }
}
