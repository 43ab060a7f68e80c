/*
 * Makes the same call as LinkDescClickListener: the stored button, the value 1 and "link" go to
 * StructureFragment.handleFollowClick.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageButton;

class LinkDescTwoClickListener implements View.OnClickListener {
    final StructureFragment fragment;
    final ImageButton button;

    LinkDescTwoClickListener(StructureFragment structureFragment, ImageButton descCollectButton) {
        fragment = structureFragment;
        button = descCollectButton;
    }

    @Override
    public void onClick(View v) {
        fragment.handleFollowClick(button, 1, "link");
    }
}
