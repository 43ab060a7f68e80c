package com.fennetix.qijia.business.businesscardholder.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的链接继续在本页面的 WebView 中打开.
 */
class WebSiteViewClient extends WebViewClient {
    final WebSiteFragment fragment;

    WebSiteViewClient(WebSiteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps every link in this WebView instead of an external
        // browser.
        view.loadUrl(url);
        return true;
    }
}
