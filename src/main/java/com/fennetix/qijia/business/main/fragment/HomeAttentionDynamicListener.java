package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Logger;

/**
 * Reply of /act, where HomeFragment.loadEncryptedInfo sends the encrypted token; nothing on the
 * screen depends on it, so it is only logged.
 */
class HomeAttentionDynamicListener implements HttpRequestAsyncTask.OnLoadingListener {

    final HomeFragment fragment;

    HomeAttentionDynamicListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        // Only logged; a failed or null reply changes nothing on screen, and the token is not sent
        // again here.
        Logger.logInfo("HomeFragment", "act: " + resultString);
    }
}
