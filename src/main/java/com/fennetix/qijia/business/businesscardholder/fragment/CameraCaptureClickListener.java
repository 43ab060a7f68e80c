/*
 * Starts the system camera for a new photo from NewInfoDetailFragment's photo dialog. The dialog
 * is closed first, and then external storage must be mounted. The listener makes sure IMAGE_DIR
 * and the image.jpg inside it exist, and passes that file's Uri as EXTRA_OUTPUT so the camera
 * writes the full image there. The result arrives with REQUEST_CODE_TAKE_PHOTO.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.fennetix.qijia.constants.Constants;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
    final NewInfoDetailFragment newInfoDetailFragment;

    CameraCaptureClickListener(
            NewInfoDetailFragment newInfoDetailFragment) {
        this.newInfoDetailFragment = newInfoDetailFragment;
    }

    @Override
    public void onClick(View v) {
        newInfoDetailFragment.dismissPhotoDialog();

        String status = Environment.getExternalStorageState();

        // Any storage state other than MEDIA_MOUNTED, such as a read-only or removed card, goes to
        // the no-storage toast.
        if (status.equals(Environment.MEDIA_MOUNTED)) {

            try {
                File dir = new File(Constants.IMAGE_DIR);
                if (!dir.exists())
                    dir.mkdirs();

                // The file name is fixed, so each capture writes to the same image.jpg and
                // replaces the previous one.
                File file = new File(Constants.IMAGE_DIR + "image.jpg");
                if (!file.exists())
                    file.createNewFile();

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                Uri fileUri = Uri.fromFile(file);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Started from the host activity, so onActivityResult with REQUEST_CODE_TAKE_PHOTO
                // is delivered to the activity.
                newInfoDetailFragment.getActivity().startActivityForResult(
                        intent, NewInfoDetailFragment.REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                // Any failure while creating the directory or file, or while starting the camera,
                // lands here.
                Toast.makeText(newInfoDetailFragment.mAct, "没有找到储存目录",
                        Toast.LENGTH_LONG).show();

            }
        } else {

            Toast.makeText(newInfoDetailFragment.mAct, "没有储存卡",
                    Toast.LENGTH_LONG).show();
        }
    }
}
