package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

/**
 * Dialog button listener for BrandBydateLoadCallback's 203 reply; clicking calls popToBack on that
 * callback's fragment.
 */
class PopBackClickListener2 implements View.OnClickListener {
    final BrandBydateLoadCallback loadCallback;

    PopBackClickListener2(BrandBydateLoadCallback loadCallback) {

        this.loadCallback = loadCallback;
    }

    @Override
    public void onClick(View view) {
        loadCallback.fragment.popToBack();
    }
}
