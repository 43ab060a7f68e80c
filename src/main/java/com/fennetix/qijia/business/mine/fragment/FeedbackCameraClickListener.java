/*
 * Starts the camera from the feedback screen's photo dialog so the shot is written to image.jpg in
 * Constants.IMAGE_DIR. The dialog is dismissed first. Only with mounted external storage are the
 * directory and file made, if they are absent, and the capture intent launched from the activity
 * under FeedbackFragment.REQUEST_CODE_CAMERA. The result therefore reaches the activity's result
 * handler.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.fennetix.qijia.constants.Constants;

import java.io.File;

class FeedbackCameraClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    FeedbackCameraClickListener(FeedbackFragment feedbackFragment) {
        this.fragment = feedbackFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPhotoDialog();
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            try {
                File imageDir = new File(Constants.IMAGE_DIR);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                File photoFile = new File(Constants.IMAGE_DIR + "image.jpg");
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra("camerasensortype", 2);
                cameraIntent.putExtra("autofocus", true);
				cameraIntent.putExtra("fullScreen", false);
                cameraIntent.putExtra("showActionIcons", false);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

                fragment.getActivity().startActivityForResult(cameraIntent, FeedbackFragment.REQUEST_CODE_CAMERA);
            } catch (Exception e) {
                // Any exception while creating the file or launching the camera ends here. Only a
                // long toast is shown, and no capture is started.
                Toast.makeText(fragment.mAct, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(fragment.mAct, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }
}
