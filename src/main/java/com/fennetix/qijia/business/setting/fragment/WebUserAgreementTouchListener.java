/*
 * Touch listener for the agreement web view: each touch asks the fragment's webView for focus and
 * returns false, so the view still handles the event itself.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.MotionEvent;
import android.view.View;

class WebUserAgreementTouchListener implements View.OnTouchListener {
    final WebUserAgreementFragment webUserAgreementFragment;

    WebUserAgreementTouchListener(WebUserAgreementFragment fragment) {
        this.webUserAgreementFragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        webUserAgreementFragment.webView.requestFocus();
        return false;
    }
}
