// Stand-in for the older Baidu map SDK (com.baidu.mapapi.search.MKSearch): a place search that
// answers from the keyword it is handed (the city or province it names, see PlaceIndex), on the
// main thread: one place on one page, else error 100 (not found).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceIndex;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKSearch {

    private static final int TYPE_POI_LIST = 11;
    private static final int ERROR_RESULT_NOT_FOUND = 100;

    private MKSearchListener listener;
    private String lastKey;
    private String lastCity;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    public int poiSearchInCity(String city, String key) {
        lastCity = city;
        lastKey = key;
        answer(0);
        return 0;
    }

    public int goToPoiPage(int pageIndex) {
        answer(pageIndex);
        return 0;
    }

    private void answer(int pageIndex) {
        LatLng place = PlaceIndex.find(lastKey);
        if (place == null) {
            place = PlaceIndex.find(lastCity);
        }
        MKPoiResult result = null;
        if (place != null && pageIndex == 0) {
            MKPoiInfo poi = new MKPoiInfo();
            poi.name = lastKey;
            poi.address = lastKey;
            poi.pt = new GeoPoint((int) (place.latitude * 1e6), (int) (place.longitude * 1e6));
            ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();
            pois.add(poi);
            result = new MKPoiResult(pois, 0, 1, 1);
        }
        final MKPoiResult found = result;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(found, TYPE_POI_LIST, found != null ? 0 : ERROR_RESULT_NOT_FOUND);
                }
            }
        });
    }
}
