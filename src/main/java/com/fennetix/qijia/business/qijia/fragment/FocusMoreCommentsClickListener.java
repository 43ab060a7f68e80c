package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

/**
 * "More comments" under the detail opens the full comment list of the headline.
 */
class FocusMoreCommentsClickListener implements View.OnClickListener {
    final FocusDetailFragment owner;

    FocusMoreCommentsClickListener(FocusDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Every tap opens the comment list through the owning fragment.
        this.owner.turnToCommentsFragment();
    }
}
