/*
 * Keeps link navigation inside the web view: each requested URL is loaded into the same view, and
 * returning true tells WebView the host has handled it.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutUsWebViewClient extends WebViewClient {
    final AboutUsFragment aboutUsFragment;

    AboutUsWebViewClient(AboutUsFragment fragment) {
        this.aboutUsFragment = fragment;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
