/*
 * Welcome page that inflates fragment_splash and fades in the splash icon with alpha_in_long. It
 * has no click handling and no logic before or after view setup.
 */
package com.fennetix.qijia.business.main.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * 欢迎页
 * 
 */
public class SplashFragment extends SuperBaseFragment {

	/*********************** 控件 ***********************/
	private RelativeLayout welcomeLayout; 

	// 启动时图片
	private ImageButton splashIcon;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_splash;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View container) {
		welcomeLayout = (RelativeLayout) container
				.findViewById(R.id.rl_welcome);

		splashIcon = (ImageButton) container.findViewById(R.id.splash_icon);

		// The fade starts during initView, so it runs as soon as the icon is found.
		splashIcon.startAnimation(AnimationUtils.loadAnimation(mAct,
				R.anim.alpha_in_long));
	}

	@Override
	public void dealLogicAfterInitView(View container) {

	}

	@Override
	public void onClickEvent(View v) {

	}
}
