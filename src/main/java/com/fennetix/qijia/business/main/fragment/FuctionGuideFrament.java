/*
 * Shows a full-screen guide image for a calling fragment. The static show methods check an
 * AppSettings flag keyed by the caller's class name and, when it is set, post one of three
 * runnables 600 ms later with the image id in a Bundle. The fragment uses that id as the
 * background of ll_fuction_bg and pops back when that background is tapped or when no usable id
 * arrives. The cancel image has its own listener.
 */
package com.fennetix.qijia.business.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.utils.AppSettings;

/**
 * 功能引导页面
 * 
 */
public class FuctionGuideFrament extends SuperBaseLoadingFragment {

	private int guideResId;
	private ImageView cancelView;

	public static void showGuideWithResId(SuperBaseFragment parent, int resId) {
		// 检测第一次进入？第一次显示引导页面
		if (AppSettings.isFlagSet(parent.getClass().getName())) {
			Bundle data = new Bundle();
			data.putInt("guideResId", resId);
			Handler handler = new Handler();
			handler.postDelayed(new OpenGuideFragmentRunnable(parent,data), 600);
		}
	}
	public static void showGuideWithResIdPlural(SuperBaseFragment parent, int resId) {
		// 检测第一次进入？第一次显示引导页面
		if (AppSettings.isFlagSet(parent.getClass().getName()+"s")) {
			Bundle data = new Bundle();
			data.putInt("guideResId", resId);
			Handler handler = new Handler();
			handler.postDelayed(new OpenGuideFragmentTaggedRunnable(parent,data), 600);
		}
	}
	
	public static void showGuideWithResIdDefault(SuperBaseFragment parent, int resId) {
		if (AppSettings.isFlagSet(parent.getClass().getName())) {
			Bundle data = new Bundle();
			data.putInt("guideResId", resId);
			Handler handler = new Handler();
			handler.postDelayed(new OpenGuideFragmentAnimRunnable(parent,data), 600);
		}
	}

	@Override
	public int getContentResouceId() {

		return R.layout.fragment_fuction_guide;
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle data = getArguments();
		if (data == null) {
			popToBack();
			return;
		}
		guideResId = data.getInt("guideResId");
	}

	@Override
	public void initView(View view) {
		cancelView = (ImageView) view.findViewById(R.id.img_cancel);
		cancelView.setOnClickListener(new FunctionGuideBackListener(this));
		// getInt returns 0 for a missing key, so 0 means there is no guide and the fragment
		// closes.
		if (guideResId != 0) {
			view.findViewById(R.id.ll_fuction_bg).setBackgroundResource(
					guideResId);
			view.findViewById(R.id.ll_fuction_bg).setOnClickListener(this);
		} else {
			popToBack();
		}
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_fuction_bg:
			// 返回！！
			popToBack();
			break;
		default:
			break;
		}

	}

}
