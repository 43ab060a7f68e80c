/*
 * Page that shows the address passed under "webURL" in a ProgressWebView with zoom and JavaScript
 * enabled. The dataFrom argument picks the title: 0 for the company site, 1 for a related article,
 * and any other value leaves the title unset. Links clicked inside the page are handled by
 * WebSiteViewClient, and the back arrow runs the base handling before popping the page.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.widget.ProgressWebView;

public class WebSiteFragment extends SuperBaseFragment {

    private ProgressWebView webView;
    private String url;
    private int dataFrom = -1;//0 公司网址，1 相关文章

    @Override
    public int getContentResouceId() {
        isNeedBackTofinish = true;
        return R.layout.fragment_website;
    }

    public void dealLogicBeforeInitView() {
        // A missing dataFrom argument defaults to 0, so the company-site title is shown; the
        // field's initial -1 is always replaced here.
        url = getArguments().getString("webURL");
        dataFrom = getArguments().getInt("dataFrom", 0);
    }

    public void initView(View view) {
        initConnonHeadView(view);
        setHeadLeftNavIcon(R.drawable.common_head_back);
        setHeadRightFuctionIconVisiable(false);
        setHeadRightMoreIconVisiable(false);
        if (dataFrom == 0) {
            setHeadTitle("公司网址");
        } else if (dataFrom == 1) {
            setHeadTitle("相关文章");
        }
        webView = (ProgressWebView) view.findViewById(R.id.wv_info);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebSiteViewClient(this));
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            webView.loadUrl("http://" + url);
        } else {
            webView.loadUrl(url);
        }
    }

    public void dealLogicAfterInitView(View view) {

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
