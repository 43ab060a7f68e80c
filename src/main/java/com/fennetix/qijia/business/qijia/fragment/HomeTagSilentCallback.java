/*
 * Request callback for BiaoqianFragment that shows nothing while the request runs and closes the
 * fragment's progress dialog once it completes. Any exception while closing it is printed rather
 * than thrown.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeTagResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class HomeTagSilentCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianFragment owner;
    final boolean postToServer;

    HomeTagSilentCallback(BiaoqianFragment fragment, boolean postOrder) {
        this.owner = fragment;
        this.postToServer = postOrder;
    }

    public void onComplete(Object resp, String resultString) {
        handleSilentResult((HomeTagResponse) resp, resultString);
    }

    public void onPreExecute() {
    }

    public void handleSilentResult(HomeTagResponse homeTagResponse, String resultString) {
        try {
            if (homeTagResponse != null && homeTagResponse.getRespCode() == 0 && this.postToServer) {
            }
            // The dialog is closed whatever the response holds, including a null response.
            this.owner.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
