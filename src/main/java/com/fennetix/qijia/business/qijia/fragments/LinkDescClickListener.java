/*
 * Click listener that passes the stored button, the value 1 and "link" to
 * StructureFragment.handleFollowClick; only the value differs from LinkAscClickListener.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageButton;

class LinkDescClickListener implements View.OnClickListener {
    final StructureFragment fragment;
    final ImageButton button;

    LinkDescClickListener(StructureFragment structureFragment, ImageButton descCollectButton) {
        fragment = structureFragment;
        button = descCollectButton;
    }

    @Override
    public void onClick(View v) {
        fragment.handleFollowClick(button, 1, "link");
    }
}
