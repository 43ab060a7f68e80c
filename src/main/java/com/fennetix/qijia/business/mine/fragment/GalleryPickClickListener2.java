/*
 * Lets the user pick a feedback image from the gallery. The photo dialog is closed, then an
 * ACTION_PICK over external images is wrapped in a chooser and started from the activity with
 * FeedbackFragment.REQUEST_CODE_ALBUM, so the pick arrives in the activity's result handler.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryPickClickListener2 implements View.OnClickListener {
    final FeedbackFragment fragment;

    GalleryPickClickListener2(FeedbackFragment feedbackFragment) {
        fragment = feedbackFragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.dismissPhotoDialog();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                FeedbackFragment.REQUEST_CODE_ALBUM);
    }
}
