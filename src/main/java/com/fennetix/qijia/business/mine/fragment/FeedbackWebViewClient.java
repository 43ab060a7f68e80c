/*
 * Routes link taps inside the feedback detail page: every URL, whatever it points to, opens
 * FeedbackFragment with an empty bundle.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class FeedbackWebViewClient extends WebViewClient {
    final FeedbackDetailFragment fragment;

    FeedbackWebViewClient(FeedbackDetailFragment feedbackDetailFragment) {
        this.fragment = feedbackDetailFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.openPage(FeedbackFragment.class.getName(), new Bundle(), SuperBaseFragment.Anim.default_anim);
        // Returning true stops the WebView from loading the tapped URL itself.
        return true;
    }
}
