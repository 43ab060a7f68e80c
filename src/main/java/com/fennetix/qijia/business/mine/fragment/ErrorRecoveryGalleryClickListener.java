/*
 * Opens a chooser for picking an image from the shared image store for ErrorRecoveryFragment,
 * closing its picture dialog first.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ErrorRecoveryGalleryClickListener implements View.OnClickListener {
    final ErrorRecoveryFragment fragment;

    ErrorRecoveryGalleryClickListener(ErrorRecoveryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPictureDialog();
        Intent innerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // This is started from the activity, so the pick arrives in the activity's result under
        // REQUEST_CODE_GALLERY.
        fragment.getActivity().startActivityForResult(Intent.createChooser(innerIntent,
                "Select Picture"), ErrorRecoveryFragment.REQUEST_CODE_GALLERY);
    }
}
