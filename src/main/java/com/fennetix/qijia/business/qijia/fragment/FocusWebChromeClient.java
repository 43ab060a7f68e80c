/*
 * Supplies the WebChromeClient for the focus detail page's WebView. It passes titles on unchanged
 * and suppresses JavaScript alerts.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FocusWebChromeClient extends WebChromeClient {
    final H5FocusDetailFragment fragment;

    FocusWebChromeClient(H5FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Confirming at once and returning true tells WebView the alert was handled, so no dialog
        // appears and the page script carries on.
        result.confirm();
        return true;
    }
}
