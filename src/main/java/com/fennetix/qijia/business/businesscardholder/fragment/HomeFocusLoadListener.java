/*
 * Receives the result of a home-focus request for NewInfoDetailFragment. onComplete passes it,
 * cast to HomeFocusDataResponse, to onHomeFocusLoaded along with the raw source.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class HomeFocusLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final NewInfoDetailFragment infoDetailFragment;

    HomeFocusLoadListener(NewInfoDetailFragment infoDetailFragment) {
        this.infoDetailFragment = infoDetailFragment;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onComplete(Object result, String source) {
        // The cast throws ClassCastException if the task delivers another type; null passes
        // through.
        onHomeFocusLoaded((HomeFocusDataResponse) result, source);
    }

    public void onHomeFocusLoaded(HomeFocusDataResponse response, String source) {
    }
}
