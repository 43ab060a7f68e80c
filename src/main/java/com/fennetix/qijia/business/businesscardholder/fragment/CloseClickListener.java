/*
 * Closes NewInfoDetailFragment's photo dialog and does nothing else; the camera and gallery
 * listeners also close it before starting their pickers.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final NewInfoDetailFragment newInfoDetailFragment;

    CloseClickListener(
            NewInfoDetailFragment newInfoDetailFragment) {
        this.newInfoDetailFragment = newInfoDetailFragment;
    }

    @Override
    public void onClick(View v) {
        newInfoDetailFragment.dismissPhotoDialog();
    }
}
