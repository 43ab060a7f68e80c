/*
 * Opens a chooser for picking an image from the shared image store, closing the personal center's
 * photo dialog first.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickClickListener implements View.OnClickListener {
    final PersonalCenterFragment1 fragment;

    GalleryPickClickListener(PersonalCenterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPhotoDialog();
        Intent innerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // This is started from the activity, so the pick arrives in the activity's result under
        // REQUEST_PICK_IMAGE.
        fragment.getActivity().startActivityForResult(Intent.createChooser(innerIntent,
                "Select Picture"), PersonalCenterFragment1.REQUEST_PICK_IMAGE);
    }
}
