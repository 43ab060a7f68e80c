/*
 * Closes the photo dialog and lets the user pick an image from the external media store. The
 * result arrives with REQUEST_CODE_SELECT_IMAGE.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {
    final NewInfoDetailFragment newInfoDetailFragment;

    GalleryPickClickListener(
            NewInfoDetailFragment newInfoDetailFragment) {
        this.newInfoDetailFragment = newInfoDetailFragment;
    }

    @Override
    public void onClick(View v) {
        newInfoDetailFragment.dismissPhotoDialog();
        Intent pick = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The chooser lets the user choose which app handles the pick, and the result comes back
        // to the host activity.
        newInfoDetailFragment.getActivity().startActivityForResult(
                Intent.createChooser(pick, "Select Picture"),
                NewInfoDetailFragment.REQUEST_CODE_SELECT_IMAGE);
    }
}
