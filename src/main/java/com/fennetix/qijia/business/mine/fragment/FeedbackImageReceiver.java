/*
 * Handles a broadcast that carries a chosen image path for the feedback form, and reads and
 * changes the picture state of ErrorRecoveryFragment directly. On the matching action it decodes
 * the file and makes square crops: one at thumbnail size, one at screen width. It saves a
 * thumbnail-sized copy, records its path in the next slot of picturePaths, and adds a thumbnail
 * tile with a delete badge to pictureGroup. Any exception or out-of-memory error inside the try
 * block is printed, and the rest of the handling is skipped.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.FileUtils;
import com.fennetix.qijia.utils.Utils;

/**
 * 意见反馈，接收选中的图片并添加缩略图
 */
class FeedbackImageReceiver extends BroadcastReceiver {
	/**
	 * Fragment whose picture counter, path slots, selected index, add icon and picture group this
	 * receiver reads and changes on each broadcast.
	 */
	final ErrorRecoveryFragment fragment;

	FeedbackImageReceiver(ErrorRecoveryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only this action is handled; any other action leaves the fragment unchanged.
		boolean isFeedbackImage = action.equals("jumpFeedBackNew");
		try {

			if (isFeedbackImage) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Sample size 1 decodes at full resolution, so very large images can still run out
				// of memory; that error is caught below and the image is skipped.
				opts.inSampleSize = 1;
				String path = intent.getStringExtra("path");
				Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
				Bitmap addIcon = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.tianjia_map_2x);
				// The thumbnail edge is the add icon's bitmap width passed through dpToPx, so the
				// tile follows that drawable's size. The screen-width crop is handed to the tile's
				// click listener.
				Bitmap thumbnail = ErrorRecoveryFragment.cropCenterSquare(bitmap,
						Utils.dpToPx(fragment.mAct, addIcon.getWidth()));
				Bitmap fullImage = ErrorRecoveryFragment.cropCenterSquare(bitmap, fragment.getScreenWidth());

				// The file name is "image" plus the counter value before the post-increment, so a
				// counter of 2 gives image2. The stored copy has the same size as the thumbnail.
				String newpath = FileUtils.saveBitmap(ErrorRecoveryFragment.cropCenterSquare(bitmap,
						Utils.dpToPx(fragment.mAct, addIcon.getWidth())), "image" + fragment.pictureCount++);

				// The path fills the slot at selectedIndex before the index moves on, so slots
				// fill in order 0, 1, 2.
				fragment.picturePaths[fragment.selectedIndex] = newpath;
				fragment.selectedIndex++;
				// Once three images are recorded the add icon is hidden; below three it is shown
				// again.
				if (fragment.selectedIndex >= 3) {
					fragment.relateMapIcon.setVisibility(View.GONE);
				} else {
					fragment.relateMapIcon.setVisibility(View.VISIBLE);
				}
				// A tile is built only when decoding returned a bitmap.
				if (bitmap != null) {
					final RelativeLayout bigLayout = new RelativeLayout(fragment.mAct);
					ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					bigLayout.setLayoutParams(layoutParams);
					final RadioButton btn = new RadioButton(fragment.mAct);
					btn.setOnClickListener(new ImageApplyClickListener(this, path, fullImage));
					// The thumbnail is rotated by the angle getExifRotation reads from the source
					// file before it becomes the button image.
					btn.setButtonDrawable(new BitmapDrawable(ErrorRecoveryFragment.rotateBitmap(ErrorRecoveryFragment.getExifRotation(path), thumbnail)));
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// The 12dp offset shifts the thumbnail away from the top-left corner, where
					// the delete badge is pinned, so the badge overlaps the thumbnail's corner.
					lp.leftMargin = Utils.dpToPx(fragment.mAct, 12.0F);
					lp.topMargin = Utils.dpToPx(fragment.mAct, 12.0F);
					bigLayout.addView(btn, lp);
					
					
					final RadioButton deleteButton=new RadioButton(fragment.mAct);
					// The delete listener receives the whole tile layout, which holds both the
					// thumbnail and the badge.
					deleteButton.setOnClickListener(new RemoveViewClickListener(this, bigLayout));
					deleteButton.setButtonDrawable(R.drawable.shanchu_suolve_2x);
					RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					deleteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					bigLayout.addView(deleteButton, deleteParams);
					
					fragment.pictureGroup.addView(bigLayout);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}
}
