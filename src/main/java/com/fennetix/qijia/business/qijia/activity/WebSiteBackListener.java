/*
 * Click listener that finishes WebSiteActicity whenever the view it is attached to is tapped.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class WebSiteBackListener implements View.OnClickListener {
    final WebSiteActicity webSiteActivity;

    WebSiteBackListener(WebSiteActicity webSiteActivity) {
        this.webSiteActivity = webSiteActivity;
    }

    @Override
    public void onClick(View v) {
        webSiteActivity.finish();
    }
}
