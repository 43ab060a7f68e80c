package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.utils.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reply of the app start/stop statistic (/log/appStart) that HomeFragment.sendThreadId posts; it is
 * only logged, the screen does not change.
 */
class HomeRequestCallBack extends RequestCallBack<String> {

    final HomeFragment fragment;

    HomeRequestCallBack(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Both outcomes are only logged. Nothing on screen depends on the statistic, and a failure
        // is not retried here.
        Logger.logInfo("HomeFragment", "appStart: " + responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.logInfo("HomeFragment", "appStart failed: " + msg);
    }
}
