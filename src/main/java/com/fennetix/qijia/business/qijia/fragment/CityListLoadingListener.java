/*
 * Drives the network load of the city list. A progress dialog is shown before the request; on
 * completion it is hidden and, on a successful response, the returned cities are added, shown and
 * sorted by the fragment.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CityListResponse;
import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class CityListLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CityListFragment fragment;

    CityListLoadingListener(CityListFragment cityListFragment)
    {
        fragment = cityListFragment;
    }

    @Override
    public void onComplete(Object resp, String resultString)
    {
        handleResponse((CityListResponse)resp, resultString);
    }

    @Override
    public void onPreExecute()
    {
        fragment.showProgressDialog("\u6B63\u5728\u52A0\u8F7D\u57CE\u5E02\u5217\u8868...");
    }

    public void handleResponse(CityListResponse response, String resultString)
    {
        fragment.dismissProgressDialog();
        // A null response only dismisses the dialog; nothing else changes.
        if (response == null)
            return;
        // Any non-zero response code is dropped without a message, so the previous list stays on
        // screen.
        if (response.getRespCode() == 0)
        {
            ArrayList<CityModel> cities = response.getData();
            fragment.addAllCity(cities);
            fragment.showCities(cities);
            fragment.sortCitiesAsync(cities);
        }
    }
}
