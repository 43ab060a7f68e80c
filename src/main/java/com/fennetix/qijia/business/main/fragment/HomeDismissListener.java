package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

/**
 * Reply of /user/updateCheckTime (the red dot was seen): once the server took it, the dot of the
 * followed-companies tab goes.
 */
class HomeDismissListener implements HttpRequestAsyncTask.OnLoadingListener {

    final HomeFragment fragment;

    HomeDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        BaseResponse response = (BaseResponse) resp;
        // Only a successful reply hides the dot. On failure it stays visible, so the next tap on
        // the tab reports again.
        if (response != null && response.getRespCode() == 0) {
            HomeAttentionCompanyListener.showDot(fragment, 2, false);
        }
    }
}
