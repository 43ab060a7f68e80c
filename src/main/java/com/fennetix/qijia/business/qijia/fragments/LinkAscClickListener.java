/*
 * Click listener that forwards the stored button, the value 0 and the "link" tag to
 * StructureFragment.handleFollowClick.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageButton;

class LinkAscClickListener implements View.OnClickListener {
    final StructureFragment fragment;
    final ImageButton button;

    LinkAscClickListener(StructureFragment structureFragment, ImageButton descCollectButton) {
        fragment = structureFragment;
        button = descCollectButton;
    }

    @Override
    public void onClick(View v) {
        fragment.handleFollowClick(button, 0, "link");
    }
}
