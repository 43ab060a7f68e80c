/*
 * Click listener that passes the stored button, the value 1 and "branch" to
 * StructureFragment.handleFollowClick; only the value differs from BranchAscClickListener.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageButton;

class BranchDescClickListener implements View.OnClickListener {
    final StructureFragment fragment;
    final ImageButton button;

    BranchDescClickListener(StructureFragment structureFragment, ImageButton descCollectButton) {
        fragment = structureFragment;
        button = descCollectButton;
    }

    @Override
    public void onClick(View v) {
        fragment.handleFollowClick(button, 1, "branch");
    }
}
