package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Logger;

/**
 * Reply of /log/firstActive, the first-activation report that the guide sends with the app
 * channel; the guide shows the same page whatever the reply, so it is only logged.
 */
class GuideRequestListener implements HttpRequestAsyncTask.OnLoadingListener {

    final GuideFragment fragment;

    GuideRequestListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        // Logged as is, even when null; the outcome is never acted on, and nothing here sends the
        // report again.
        Logger.logInfo("GuideFragment", "firstActive: " + resultString);
    }
}
