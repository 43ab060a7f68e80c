/*
 * Loads a video page URL from the arguments into a bridge web view with JavaScript enabled, under
 * a fixed header. The URL is read before the view exists and is loaded after setup, with a scheme
 * added when it has none. onPause, onResume and onDestroy are passed on to the web view by
 * reflection.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;

public class VideoDetailFragment extends SuperBaseLoadingFragment {

	/**
	 * 展示视频页面
	 */
	private BridgeWebView webView;
	private String url;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_datathea;
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle bundle = getArguments();
		url = bundle.getString("url");

	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadTitle("企业新闻视频");
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);

		webView = (BridgeWebView) view.findViewById(R.id.bwv_datathea);
		webView.getSettings().setJavaScriptEnabled(true);

	}

	@Override
	public void dealLogicAfterInitView(View view) {

		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				webView.loadUrl(url);
			} else {
				webView.loadUrl("http://" + url);
			}
		} else {
			// An empty or null URL goes to loadUrl as it is.
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClickEvent(View view) {

	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		popToBack();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// The public no-argument method is looked up at run time; any failure, including a
			// null webView, is printed and swallowed, so the fragment lifecycle goes on.
			webView.getClass().getMethod("onDestroy").invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
