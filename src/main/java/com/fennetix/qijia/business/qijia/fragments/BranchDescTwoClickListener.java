/*
 * Makes the same call as BranchDescClickListener, passing the stored button, the value 1 and
 * "branch" to StructureFragment.handleFollowClick, so the two behave alike for whichever button
 * each is built with.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageButton;

class BranchDescTwoClickListener implements View.OnClickListener {
    final StructureFragment fragment;
    final ImageButton button;

    BranchDescTwoClickListener(StructureFragment structureFragment, ImageButton descCollectButton) {
        fragment = structureFragment;
        button = descCollectButton;
    }

    @Override
    public void onClick(View v) {
        fragment.handleFollowClick(button, 1, "branch");
    }
}
