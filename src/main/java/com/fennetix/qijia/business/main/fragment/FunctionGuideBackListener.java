package com.fennetix.qijia.business.main.fragment;

import android.view.View;

/**
 * The close button of the tip overlay.
 */
class FunctionGuideBackListener implements View.OnClickListener {

    final FuctionGuideFrament fragment;

    FunctionGuideBackListener(FuctionGuideFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Pops the overlay; its seen-flag was already cleared when it opened.
        fragment.popToBack();
    }
}
