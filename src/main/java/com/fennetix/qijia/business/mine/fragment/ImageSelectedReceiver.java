/*
 * Adds an image to the feedback form when a broadcast with action jumpFeedBackNew brings its file
 * path in the path extra; any other action is ignored. The file is decoded, a thumbnail crop is
 * saved and its path stored in imagePaths at imageIndex. A cell with a preview button and a delete
 * button is then appended to imageGroup. imageIndex and imageCount live in the fragment and are
 * shared with ImageRemoveClickListener.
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

class ImageSelectedReceiver extends BroadcastReceiver {
    final FeedbackFragment fragment;

    ImageSelectedReceiver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isFeedbackImage = intent.getAction().equals("jumpFeedBackNew");
        try {

            if (isFeedbackImage) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution, so a large photo can exhaust
                // memory; that error is caught at the end.
                options.inSampleSize = 1;
                String path = intent.getStringExtra("path");
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);

                Bitmap bitmapTianjia = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.tianjia_map_2x);
                // The thumbnail side is the add icon's bitmap width run through Utils.dpToPx,
                // while the preview copy is cropped to the screen width.
                Bitmap thumbnail = FeedbackFragment.centerCropBitmap(bitmap, Utils.dpToPx(fragment.mAct, bitmapTianjia.getWidth()));
                Bitmap bigBitmap = FeedbackFragment.centerCropBitmap(bitmap, fragment.getScreenWidth());
                // Saves the cropped thumbnail as "image" plus the next file number, e.g. "image0",
                // into the slot at the current index, before the index is advanced.
                fragment.imagePaths[fragment.imageIndex] = FileUtils.saveBitmap(FeedbackFragment.centerCropBitmap(bitmap, Utils.dpToPx(fragment.mAct, bitmapTianjia.getWidth())), "image" + (fragment.imageCount++));

                fragment.imageIndex++;
                // With imageIndex now 3 the add button is hidden. ImageRemoveClickListener shows
                // it again once a removal drops the count below 3.
                if (fragment.imageIndex >= 3) {
                    fragment.addMapView.setVisibility(View.GONE);
                } else {
                    fragment.addMapView.setVisibility(View.VISIBLE);
                }
                if (bitmap != null) {
                    RelativeLayout relativeLayout = new RelativeLayout(fragment.mAct);
                    ViewGroup.LayoutParams relparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativeLayout.setLayoutParams(relparams);
                    RadioButton img = new RadioButton(fragment.mAct);
                    // Tapping the thumbnail opens the preview with the screen-width crop and this
                    // path for its rotation.
                    img.setOnClickListener(new ImagePreviewClickListener(this, path, bigBitmap));
                    img.setButtonDrawable(new BitmapDrawable(FeedbackFragment.rotateBitmap(FeedbackFragment.readExifRotation(path), thumbnail)));
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 12 dp margins offset the thumbnail, so the delete button pinned to the
                    // cell's top-left corner overlaps it.
                    imageParams.leftMargin = Utils.dpToPx(fragment.mAct, 12.0F);
                    imageParams.topMargin = Utils.dpToPx(fragment.mAct, 12.0F);
                    relativeLayout.addView(img, imageParams);
                    RadioButton deleteBtn = new RadioButton(fragment.mAct);
                    // The delete button holds its own cell so that removal can find the cell's
                    // index in imageGroup.
                    deleteBtn.setOnClickListener(new ImageRemoveClickListener(this, relativeLayout));
                    deleteBtn.setButtonDrawable(R.drawable.shanchu_suolve_2x);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    relativeLayout.addView(deleteBtn, layoutParams);
                    fragment.imageGroup.addView(relativeLayout);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed here, and so is OutOfMemoryError below.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
