/*
 * Shows the main content page inside a sliding-menu host: initView sets up the shared header with
 * the app title and the right function icon and hides the more icon, and a tap on the left nav
 * button toggles the parent's sliding menu.
 */
package com.fennetix.qijia.business.main.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

public class ContentFragment extends SuperBaseFragment{

	@Override
	public int getContentResouceId() {
		
		return R.layout.fragment_slidingmenu_content;
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		
		setHeadTitle(R.string.page_qijia_name);
		setHeadRightFuctionIcon(R.drawable.ib_common_head_right_more_selector);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightMoreIconVisiable(false);
		
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		default:
			break;
		}
		
	}
	
	@Override
	protected void onRightFunctionClick() {
		super.onRightFunctionClick();
	
	}
	
	@Override
	protected void onLeftNavClick() {
		// After the base handling, the parent is cast to MainFragment, so this fragment must be
		// nested in one or the cast throws ClassCastException.
		super.onLeftNavClick();
		((MainFragment)getParentFragment()).getSlidingMenu().toggle(true);
	}

}
