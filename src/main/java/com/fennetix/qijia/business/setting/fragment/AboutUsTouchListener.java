/*
 * Touch listener for the about page's web view: every touch asks the fragment's webView for focus,
 * then returns false so the normal touch handling still runs.
 */
package com.fennetix.qijia.business.setting.fragment;

import android.view.MotionEvent;
import android.view.View;

class AboutUsTouchListener implements View.OnTouchListener {
    final AboutUsFragment aboutUsFragment;

    AboutUsTouchListener(AboutUsFragment fragment) {
        this.aboutUsFragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        aboutUsFragment.webView.requestFocus();
        return false;
    }
}
