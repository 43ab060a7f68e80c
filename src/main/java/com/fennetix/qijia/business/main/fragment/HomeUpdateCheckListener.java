package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.business.main.bean.UpdateResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Reply of the version check (/appVersion) of the home screen: when a newer version exists the
 * upgrade dialog shows, forced unless the server marks the upgrade optional.
 */
class HomeUpdateCheckListener implements HttpRequestAsyncTask.OnLoadingListener {

    final HomeFragment fragment;

    HomeUpdateCheckListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        UpdateResponse response = (UpdateResponse) resp;
        // Each check guards the next. No reply, an error code or no data shows nothing, and
        // isNewest true means the app is current.
        if (response != null && response.getRespCode() == 0 && response.getData() != null
                && !response.getData().isNewest()) {
            // isOptions true marks the upgrade optional, so the forced flag is its negation.
            fragment.showUpdateDialog("", "", response.getData().getUpd_content(),
                    !response.getData().isOptions(), response.getData().getDownloadurl());
        }
    }
}
