/*
 * Shows the user agreement from a bundled asset HTML file in a ProgressWebView: initView sets up
 * the header, the zoom and JavaScript settings and attaches the client and the touch listener, and
 * dealLogicAfterInitView then loads the page, so webView must be assigned before that load runs.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.View;
import android.webkit.WebSettings;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.ProgressWebView;

public class WebUserAgreementFragment extends SuperBaseLoadingFragment {
    private String agreementUrl = "file:///android_asset/useragreement.html";
    ProgressWebView webView;

    @Override
    public int getContentResouceId() {
        // The inherited flag is set as a side effect of supplying the layout id, so it is set
        // whenever this method is called.
        isNeedBackTofinish = true;
        return R.layout.fragment_web_user_agreen;
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView(View fragmentRootView) {
        initConnonHeadView(fragmentRootView);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        setHeadTitle("");

        // The cast assumes that the layout's wv_user_agreement view is a ProgressWebView;
        // otherwise it throws ClassCastException.
        webView = (ProgressWebView) fragmentRootView.findViewById(R.id.wv_user_agreement);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebUserAgreementClient(this));
        webView.setOnTouchListener(new WebUserAgreementTouchListener(this));
        // Turning off click and long-click on the view does not stop the touch listener, which
        // still requests focus on every touch.
        webView.setLongClickable(false);
        webView.setClickable(false);
    }

    @Override
    public void dealLogicAfterInitView(View fragmentRootView) {
        webView.loadUrl(agreementUrl);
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
