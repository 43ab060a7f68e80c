/*
 * Holds the focus detail fragment, but its onClick has an empty body, so a view using it takes no
 * action when clicked.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class FocusDetailClickListener implements View.OnClickListener {
    final FocusDetailFragment fragment;

    FocusDetailClickListener(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
