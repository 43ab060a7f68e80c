package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.widget.JsBridgeWebView.BridgeWebView;

/**
 * 网页展示：加载参数中的 url，标题取参数中的 title；网页的 alert 直接确认
 */
public class DatatheaFragment extends SuperBaseLoadingFragment {

    private BridgeWebView webView;
    private String url;
    private String title;

    @Override
    public int getContentResouceId() {
        return R.layout.fragment_datathea;
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Arguments must be set; url and title may each be missing.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        title = bundle.getString("title");
    }

    @Override
    public void initView(View view) {
        initConnonHeadView(view);
        setHeadTitle(title);
        setHeadLeftNavIconVisiable(true);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        webView = (BridgeWebView) view.findViewById(R.id.bwv_datathea);
        // JavaScript is turned on here, before dealLogicAfterInitView loads any page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new DatatheaWebChromeClient(this));
    }

    @Override
    public void dealLogicAfterInitView(View view) {
        // With no url the web view stays blank.
        if (url != null) {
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
}
