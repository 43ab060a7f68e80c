/*
 * On every touch, lets the parent of the activity's innerScrollView intercept touch events again.
 * It returns false so the event still goes through the touched view's own handling.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.MotionEvent;
import android.view.View;

class ShiXinDetailTouchListener implements View.OnTouchListener
{
	final ShiXinPersonDetailActivity shiXinActivity;
	
	ShiXinDetailTouchListener(ShiXinPersonDetailActivity shiXinActivity)
	{
		this.shiXinActivity = shiXinActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		shiXinActivity.innerScrollView.getParent()  
        .requestDisallowInterceptTouchEvent(false); 
		return false;
	}
}
