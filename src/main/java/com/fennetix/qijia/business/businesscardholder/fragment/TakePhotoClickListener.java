/*
 * Closes the avatar dialog and starts the camera, asking it to write the photo to a fixed file
 * under Constants.IMAGE_DIR.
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

class TakePhotoClickListener implements View.OnClickListener{

	final MyCardInfoFragment fragment;
	
	TakePhotoClickListener(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		
		fragment.dismissAvatarDialog();
		String status = Environment.getExternalStorageState();
		// The camera starts only when external storage is mounted; otherwise the no-storage toast
		// is shown.
		if(status.equals(Environment.MEDIA_MOUNTED)) {
			try {
				File dir = new File(Constants.IMAGE_DIR);
				if(!dir.exists()) {
					dir.mkdirs();
				}
				
				// The path is built by plain concatenation, so IMAGE_DIR must end with a path
				// separator. The same image.jpg is reused for every photo.
				File file = new File(Constants.IMAGE_DIR + "image.jpg");
				if(!file.exists()) {
					file.createNewFile();
				}
				
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// EXTRA_OUTPUT gives the camera the file Uri to write the full image to, and the
				// result goes to the hosting activity under REQUEST_CODE_TAKE_PHOTO.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				fragment.getActivity().startActivityForResult(intent, MyCardInfoFragment.REQUEST_CODE_TAKE_PHOTO);
			} catch (Exception e) {
				Toast.makeText(fragment.mAct, "没有找到储存目录", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(fragment.mAct, "没有储存卡", Toast.LENGTH_LONG).show();
		}
	}	
}
