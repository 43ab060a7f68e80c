/*
 * Shows a bundled HTML page in a WebView under a standard header with a back icon. initView
 * configures zoom, JavaScript, a custom client and a touch listener. dealLogicAfterInitView then
 * loads the asset URL, so the page loads only after the WebView is set up, and the back icon pops
 * the page.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

public class AboutUsFragment extends  SuperBaseLoadingFragment {

	private String aboutUrl = "file:///android_asset/help/about.htm";
	WebView webView;
	@Override
	public int getContentResouceId() {
		isNeedBackTofinish = true;
		return R.layout.fragment_about_us;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	protected int getTargetId() {

		return 41;
	}

	@Override
	public void initView(View parentView) {
		initConnonHeadView(parentView);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("关于我们");
		webView = (WebView) parentView.findViewById(R.id.wv_rule);
		WebSettings settings = webView.getSettings();
		
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new AboutUsWebViewClient(this));
		webView.setOnTouchListener(new AboutUsTouchListener(this));
		// Clicks and long clicks on the view itself are turned off; touches go through the
		// listener set above.
		webView.setLongClickable(false);
		webView.setClickable(false);
		
	}

	@Override
	public void dealLogicAfterInitView(View parentView) {
		
		webView.loadUrl(aboutUrl);
	}


	@Override
	public void onClickEvent(View v) {
	}
	

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}
}
