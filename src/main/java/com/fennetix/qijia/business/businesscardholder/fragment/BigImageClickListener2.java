/*
 * Opens BigImageActivity from the card-image page of CardPagerAdapter, passing the owning
 * fragment's card, scan source and image path in a Bundle.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.activity.BigImageActivity;

class BigImageClickListener2 implements View.OnClickListener {

	final CardPagerAdapter pagerAdapter;
	
	BigImageClickListener2(CardPagerAdapter pagerAdapter)
	{
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(pagerAdapter.fragment.mAct, BigImageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("isJumpFrom", 0);
		// When the fragment has no card, only isJumpFrom is put in the Bundle, so the activity
		// gets no card, mode, scan source or image path.
		if (pagerAdapter.fragment.mCardInfo != null) {
			bundle.putSerializable("cardInfo", pagerAdapter.fragment.mCardInfo);
			bundle.putInt("mode", 4);
			bundle.putInt("isScanFrom", pagerAdapter.fragment.mIsScanFrom);
			bundle.putString("imgPath", pagerAdapter.fragment.mImgPath);
		}
		intent.putExtras(bundle);
		pagerAdapter.fragment.startActivity(intent);
	}

}
