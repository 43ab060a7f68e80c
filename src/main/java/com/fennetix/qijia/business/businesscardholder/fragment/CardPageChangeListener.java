/*
 * Keeps the page indicators in step with the card ViewPager. The selected index is mapped into the
 * image count, that dot is enabled and the previously stored dot disabled, and the new position is
 * saved in mPageIndex for the next change.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.support.v4.view.ViewPager;

import com.fennetix.qijia.R;

class CardPageChangeListener implements ViewPager.OnPageChangeListener
{

	final MyCardInfoFragment fragment;
	
	CardPageChangeListener(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int index) {
		
		// The modulo keeps the dot index within the image list; for example, with 2 images, index
		// 3 gives position 1. An empty list would make this divide by zero.
		int position = index % fragment.mPageImages.size();
		fragment.mPointGroup.getChildAt(position).setEnabled(true);
		fragment.mPointGroup.getChildAt(fragment.mPageIndex).setEnabled(false);
		fragment.mPageIndex = position;
		
		// The two fixed dot images are updated only for index 0 or 1; any other index leaves them
		// as they are.
		if(index == 0){
			fragment.mIvDotFirst.setImageResource(R.drawable.dot_selector);
			fragment.mIvDotSecond.setImageResource(R.drawable.dot_unselector);
		}
		else if(index == 1){
			fragment.mIvDotSecond.setImageResource(R.drawable.dot_selector);
			fragment.mIvDotFirst.setImageResource(R.drawable.dot_unselector);
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
