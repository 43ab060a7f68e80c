/*
 * Supplies the pages of the card ViewPager: the detail view alone, or the detail view plus the
 * card image when the fragment has an image path. Both views belong to the fragment and are reused
 * on every call rather than built here.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.SharedPrefsUtil;

class CardPagerAdapter extends PagerAdapter{

	final MyCardInfoFragment fragment;
	
	CardPagerAdapter(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// a second page with the card image is shown only when there is an image
	@Override
	public int getCount() {
		
		// An empty or null mImgPath gives one page, and any non-empty path gives two.
		return TextUtils.isEmpty(fragment.mImgPath) ? 1 : 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		View v = null;
		
		// Without an image path, both dot views are hidden whatever position is asked for.
		if (TextUtils.isEmpty(fragment.mImgPath)) {
			container.addView(fragment.mDetailView);
			fragment.mDotLayout.setVisibility(View.GONE);
			fragment.mDotContainer.setVisibility(View.GONE);
			v =  fragment.mDetailView;
		}else{
			fragment.mDotContainer.setVisibility(View.VISIBLE);
			if (position == 0) {
				container.addView(fragment.mDetailView);
				v = fragment.mDetailView;
			}else{
				fragment.mIvCardImage.setOnClickListener(new BigImageClickListener2(this));
				// After an edit, the image is decoded from the path saved under ChangeScannCard,
				// the key MyCardInfoReceiver writes after a scan; otherwise mImgPath is loaded
				// through ImageLoader2.
				if (fragment.mIsEdited) {
					String path = SharedPrefsUtil.getString("ChangeScannCard");
					Bitmap bitmap = BitmapFactory.decodeFile(path);
					fragment.mIvCardImage.setImageBitmap(bitmap);
					
				}else{
					   ImageLoader2.displayImage(fragment.mAct, fragment.mImgPath, fragment.mIvCardImage,R.drawable.chakan_bg);
				}
				// Any child already at index 1 is dropped first so the container holds at most the
				// detail view and the image.
				if (container.getChildCount() > 1 && container.getChildAt(1) != null) {
					container.removeViewAt(1);
				}
				// Removing the image view from this container before adding it keeps addView from
				// failing when the view is already a child here.
				container.removeView(fragment.mIvCardImage);
				container.addView(fragment.mIvCardImage);
				v = fragment.mIvCardImage;
			}
		}
		
		return v;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }  

	/**
	 * POSITION_NONE makes the ViewPager treat every page as changed, so a data-set change rebuilds
	 * both pages, for example after the page count goes from 1 to 2.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
