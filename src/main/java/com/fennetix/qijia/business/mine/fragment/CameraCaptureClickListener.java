/*
 * Starts the system camera from the personal center's photo dialog and has it write the shot to a
 * fixed file under Constants.IMAGE_DIR. The picture comes back through the activity's result under
 * REQUEST_TAKE_PHOTO.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.fennetix.qijia.constants.Constants;

import java.io.File;

class CameraCaptureClickListener implements View.OnClickListener {
    final PersonalCenterFragment1 fragment;

    CameraCaptureClickListener(PersonalCenterFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPhotoDialog();
        // Without mounted external storage, no camera is started and only a toast is shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 拍照
            try {

                if (!new File(Constants.IMAGE_DIR).exists()) {
                    new File(Constants.IMAGE_DIR).mkdirs();
                }
                //本地存储
                File file = new File(Constants.IMAGE_DIR + "image.jpg");
                if (!file.exists()) {
                    file.createNewFile();
                }

                Intent getImageByCamera = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                a_vcard.android.util.Log.i("tag", "------" + Constants.IMAGE_DIR + "image.jpg本地存儲");
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(file));
                // This is started from the activity, not the fragment, so the result arrives in
                // the activity's onActivityResult under this request code.
                fragment.getActivity().startActivityForResult(getImageByCamera, PersonalCenterFragment1.REQUEST_TAKE_PHOTO);
            } catch (Exception e) {
                Toast.makeText(fragment.mAct, "没有找到储存目录", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            Toast.makeText(fragment.mAct, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }
}
