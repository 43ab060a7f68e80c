/*
 * Back handler for EntNewsActivity that steps back through the WebView's history while it can. It
 * finishes the activity only once the WebView has no page left to go back to.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

class WebBackClickListener
        implements android.view.View.OnClickListener
{
    WebBackClickListener(final EntNewsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if(activity.webView.canGoBack())
        {
            activity.webView.goBack();
        } else
        {
            activity.finish();
        }
    }

    private final EntNewsActivity activity;
}
