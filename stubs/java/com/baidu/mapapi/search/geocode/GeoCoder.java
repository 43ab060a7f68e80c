// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.geocode.GeoCoder): answers from the
// address it is handed (the city or province it names, see PlaceIndex), on the main thread, as
// the SDK does; an address naming none is not found.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceIndex;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        String address = option.address != null ? option.address : option.city;
        LatLng location = PlaceIndex.find(address);
        if (location == null) {
            location = PlaceIndex.find(option.city);
        }
        result.address = address;
        result.location = location;
        result.error = location == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
