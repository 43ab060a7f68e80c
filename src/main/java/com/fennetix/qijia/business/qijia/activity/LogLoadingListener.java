/*
 * Loading listener for EntNewsActivity that only logs. onComplete casts the result to
 * HomeFocusDataResponse, and handleLogResponse then writes the raw body at error level under the
 * tag "=====", ignoring the typed response. onPreExecute does nothing.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class LogLoadingListener
        implements HttpRequestAsyncTask.OnLoadingListener
{
    LogLoadingListener(final EntNewsActivity activity)
    {
        this.activity = activity;
    }

    public void onComplete(Object result, String resultString)
    {
        handleLogResponse((HomeFocusDataResponse)result, resultString);
    }

    public void onPreExecute()
    {
    }

    public void handleLogResponse(HomeFocusDataResponse response, String resultString)
    {
        a_vcard.android.util.Log.e("=====", resultString);
    }

    private final EntNewsActivity activity;
}
