package com.fennetix.qijia.framework.base;

import android.os.Handler;
import android.os.Message;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask.OnLoadingListener;
import com.fennetix.qijia.framework.network.Request;

/**
 * Handed to LoginHelper.prepareLogin by getNetWorkDataWithAutoLogin: once the login succeeds,
 * the request that needed it is sent.
 */
class RetryAfterLoginCallback extends Handler {

    final SuperBaseLoadingFragment fragment;
    final Request request;
    final OnLoadingListener listener;

    /**
     * The no-argument Handler constructor binds to the constructing thread's looper, so this must
     * be built on a looper thread.
     */
    RetryAfterLoginCallback(SuperBaseLoadingFragment fragment, Request request, OnLoadingListener listener) {
        this.fragment = fragment;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other outcome drops the request; it is sent only after a successful login.
        if (msg.what == LoginHelper.LOGIN_SUCCESS) {
            FenneTixApplication.instance.executeRequest(request, listener);
        }
    }
}
