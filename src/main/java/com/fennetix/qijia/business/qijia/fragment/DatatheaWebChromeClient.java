/*
 * WebChromeClient for DatatheaFragment that keeps the default title handling and answers every
 * JavaScript alert without showing it.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DatatheaWebChromeClient extends WebChromeClient {
	final DatatheaFragment fragment;

	DatatheaWebChromeClient(DatatheaFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,JsResult result) {      
        // 直接确认，不显示网页的alert弹框
        result.confirm();      
        // Returning true tells the WebView the alert was handled, and the earlier confirm lets the
        // page's alert() call return.
        return true;      
    }

}
