/*
 * Starts the camera from the error-recovery screen's picture dialog and has it write the photo to
 * image.jpg under Constants.IMAGE_DIR. The dialog closes first. External storage must be mounted,
 * and the directory and file are created if missing before the capture intent is sent. The result
 * comes back through the hosting activity under ErrorRecoveryFragment.REQUEST_CODE_CAMERA, because
 * startActivityForResult is called on the activity and not on the fragment.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.fennetix.qijia.constants.Constants;

import java.io.File;

class ErrorCameraClickListener implements View.OnClickListener {
    final ErrorRecoveryFragment fragment;

    ErrorCameraClickListener(ErrorRecoveryFragment errorRecoveryFragment) {
        this.fragment = errorRecoveryFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPictureDialog();
        // Without mounted external storage no file can be prepared, so only a long toast is shown
        // and the camera is not started.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            try {
                File imageDir = new File(Constants.IMAGE_DIR);
                if (!imageDir.exists()) {
                    imageDir.mkdirs();
                }
                // The path is built by plain concatenation, so IMAGE_DIR must end with a
                // separator. The fixed name means each capture overwrites the previous photo.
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
                fragment.getActivity().startActivityForResult(cameraIntent, ErrorRecoveryFragment.REQUEST_CODE_CAMERA);

            } catch (Exception e) {
                Toast.makeText(fragment.mAct, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(fragment.mAct, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }
}
