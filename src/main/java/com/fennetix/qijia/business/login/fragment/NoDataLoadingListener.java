/*
 * Handles the reply to a FindPasswordFragment request that returns no payload. onComplete casts
 * the result to NoDataResponse and passes it to handleResponse, which acts only on failure by
 * calling resetSendCodeButton with an error text.
 */
package com.fennetix.qijia.business.login.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;

class NoDataLoadingListener implements HttpRequestAsyncTask.OnLoadingListener{
    final FindPasswordFragment findPasswordFragment;
    NoDataLoadingListener(FindPasswordFragment f){
        findPasswordFragment = f;
    }
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object result, String resultString) {
        NoDataResponse response = (NoDataResponse) result;
        handleResponse(response,resultString);
    }

    public void handleResponse(NoDataResponse response,String resultString) {
        // Response code 0 does nothing. A nonzero code passes the server's description, and a null
        // response passes the generic network-error string.
        if (response != null) {
            if (response.getRespCode() != 0) {
                findPasswordFragment.resetSendCodeButton(response.getRespDesc());
            }
        } else {
            findPasswordFragment.resetSendCodeButton(findPasswordFragment.getString(R.string.net_connect_error));
        }
    }
}
