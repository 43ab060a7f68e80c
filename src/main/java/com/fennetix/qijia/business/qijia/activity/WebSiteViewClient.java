package com.fennetix.qijia.business.qijia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内的链接继续在本页面的 WebView 中打开.
 */
class WebSiteViewClient extends WebViewClient {
    final WebSiteActicity activity;

    WebSiteViewClient(WebSiteActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading keeps the link in this WebView instead of handing it to
        // another app.
        view.loadUrl(url);
        return true;
    }
}
