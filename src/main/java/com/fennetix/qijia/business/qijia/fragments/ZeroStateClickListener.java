package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageButton;

/**
 * Click listener that passes its bound ImageButton to DetailHomeFragment.followFromCheck with
 * state 0; it differs from OneStateClickListener only in that number.
 */
class ZeroStateClickListener implements View.OnClickListener {
    final DetailHomeFragment fragment;
    final ImageButton button;

    ZeroStateClickListener(DetailHomeFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        fragment.followFromCheck(button, 0);
    }
}
