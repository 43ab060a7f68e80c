/*
 * Keeps navigation inside the agreement web view: each clicked URL loads into the same view, and
 * returning true marks the load as handled here.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebUserAgreementClient extends WebViewClient {
    final WebUserAgreementFragment webUserAgreementFragment;

    WebUserAgreementClient(WebUserAgreementFragment fragment) {
        this.webUserAgreementFragment = fragment;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
