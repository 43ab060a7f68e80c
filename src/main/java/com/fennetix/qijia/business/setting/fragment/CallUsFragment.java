/*
 * Shows a static "contact us" screen: it supplies the layout, sets up the shared header with only
 * a back icon and a title, and pops itself off the back stack when that icon is tapped.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

public class CallUsFragment extends SuperBaseFragment {
	@Override
	public int getContentResouceId() {
		// Sets the back-to-finish flag as a side effect of supplying the layout.
		isNeedBackTofinish=true;
		return R.layout.fragment_call_us;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("联系我们");
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View view) {

	}
	@Override
	protected void onLeftNavClick() {
		// Runs the base handling before popping this fragment.
		super.onLeftNavClick();
		popToBack();
	}
}
