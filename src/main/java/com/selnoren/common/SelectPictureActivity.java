/*
 * Screen with no layout that opens the system image picker as soon as it is created. If the chosen
 * picture passes the checks, its path goes to CardDealActivity and PreviewActivity is closed. The
 * activity finishes itself after every result, and also when no picker app exists.
 */
package com.selnoren.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fennetix.qijia.application.ActivityStackManager;
import com.selnoren.common.cardcapture.PreviewActivity;
import com.selnoren.common.carddeal.CardDealActivity;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;

public class SelectPictureActivity extends BaseActivity {
	private static final String TAG = SelectPictureActivity.class.getSimpleName();
	private static final int REQUEST_CODE_PICK_IMAGE = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		try {
			startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
		} catch (ActivityNotFoundException e) {
			longToast(Res.get().getString("ry_selpic_nopicsoftwareexception_protext"));
			this.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent ends the activity at once, with no toast.
		if (data == null) {
			finish();
			return;
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_PICK_IMAGE:
				Uri uri = data.getData();
				String picPath = null;
				boolean imgOk = false;
				if (uri != null) {
					L.i(TAG, "uri=" + uri);
					picPath = getPicturePath(uri);
					imgOk = isImageOk(picPath);
				}
				L.i(TAG, "onActivityResult.picPath=" + picPath);
				if (imgOk && picPath != null) {
					// The incoming intent is reused, so any extras from the caller reach
					// CardDealActivity along with pic_path.
					Intent intent = getIntent();
					intent.setClass(this, CardDealActivity.class);
					intent.putExtra("pic_path", picPath);
					startActivity(intent);
					ActivityStackManager.getInstance().finishActivity(PreviewActivity.class);
				} else {
					longToast(Res.get().getString("ry_pic_unsatisfied"));
				}
				break;
			default:
				L.e(TAG, "SelectPicture Wrong switch case!");
				break;
			}
		}
		finish();
	}

	private String getPicturePath(Uri uri) {
		String picPath = null;
		// file: URIs become a path by stripping the scheme. Other URIs are resolved through
		// MediaStore's DATA column, taking the first row, and give null when there is no cursor or
		// no row.
		if (uri.toString().startsWith("file")) {
			picPath = uri.toString().replace("file://", "");
		} else {
			Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), uri,
			    new String[] { MediaStore.Images.Media.DATA });
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					picPath = cursor.getString(0);
					L.i(TAG, "picPath ==> " + picPath);
				}
				cursor.close();
			}
		}
		return picPath;
	}

	private boolean isImageOk(String picPath) {
		boolean ret = true;
		// Empty paths and any .png file, matched case-insensitively, are rejected before decoding.
		if (TextUtils.isEmpty(picPath) || picPath.toLowerCase().endsWith(".png")) {
			return false;
		} else {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A bounds-only decode reads the dimensions without allocating pixels. On a decode
			// error the out sizes are -1, which fails the size test below.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picPath, opts);
			int w = Math.max(opts.outHeight, opts.outWidth);
			int h = Math.min(opts.outHeight, opts.outWidth);
			L.d(TAG, "w:" + w + ",h:" + h + ",mimeType:" + opts.outMimeType);
			// The long side must be at least 640 and the short side at least 384, in any
			// orientation. So 800x600 passes, while 640x360 fails on its 360.
			if (w < 640 || h < 384) {
				ret = false;
			}
		}
		return ret;

	}
}
