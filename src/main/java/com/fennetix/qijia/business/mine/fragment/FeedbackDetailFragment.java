/*
 * Shows one common-question entry in a bridge web view. dealLogicBeforeInitView reads the entry id
 * from the fragment arguments before initView builds the header and loads the page. The page URL
 * combines the server base, the API action, the id and the current user's id, and it is requested
 * only when NetUtil reports a network; otherwise a toast is shown. The left header button pops the
 * fragment.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;

/**
 * 常见问题页面
 */
public class FeedbackDetailFragment extends SuperBaseLoadingFragment {

	private BridgeWebView webView;

	private  String feedbackId;

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_feedback_detail;
	}

	@Override
	public void dealLogicBeforeInitView() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			// With no arguments, feedbackId stays null, and string concatenation then puts the
			// text "null" into the id query parameter.
			feedbackId = arguments.getString("id");
		}
	}

	@Override
	public void initView(View view) {
		initConnonHeadView(view);
		setHeadBg(R.color.bg_color_white);
		setHeadLeftNavIconVisiable(true);
		setHeadLeftNavIcon(R.drawable.common_head_blue_back);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightMoreIconVisiable(false);
		setHeadTitle("常见问题");
		setHeadTitleColor(R.color.black);
		webView=(BridgeWebView) view.findViewById(R.id.web_feedback_detail);
		WebSettings settings = webView.getSettings();
		//支持缩放
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);      
		if (NetUtil.isNetworkAvailable(mAct)) {
			// id and userId are appended to the query string as they are;
			// FenneTixApplication.getUserInfo() must return a non-null user here, or this line
			// throws.
			webView.loadUrl(ServerConfig.BASE_URL + ApiDefinition.UPLOAD_FEEDACK_QUESTION.getAction()+"?id="+feedbackId+"&userId="+ FenneTixApplication.getUserInfo().getUserId());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new FeedbackWebViewClient(this));
		}
		else{
			showToastCry("网络连接失败");
		}
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		
	}

	@Override
	public void onClickEvent(View v) {
		
	}

	@Override
	protected void onLeftNavClick() {
		super.onLeftNavClick();
		// Runs after the base class handling, then leaves this page.
		popToBack();
	}
	

}
