/*
 * Loading listener for EntDetailActivity whose callbacks do nothing visible. onPreExecute is
 * empty, and onComplete casts the result to HomeFocusDataResponse before calling
 * handleHomeFocusResponse, which has an empty body. A result of another type throws
 * ClassCastException at the cast.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class HomeFocusLoadingListener
        implements HttpRequestAsyncTask.OnLoadingListener
{
    HomeFocusLoadingListener(final EntDetailActivity entDetailActivity)
    {
        this.activity = entDetailActivity;
    }

    public void onComplete(Object result, String resultString)
    {
        handleHomeFocusResponse((HomeFocusDataResponse)result, resultString);
    }

    public void onPreExecute()
    {
    }

    public void handleHomeFocusResponse(HomeFocusDataResponse response, String resultString)
    {
    }

    private final EntDetailActivity activity;
}
