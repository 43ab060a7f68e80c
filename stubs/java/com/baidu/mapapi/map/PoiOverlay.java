// Stand-in for the older Baidu map SDK (com.baidu.mapapi.map.PoiOverlay): a layer marking the
// places a search found.
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {

    private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

    public PoiOverlay(Activity activity, MapView mapView) {
    }

    public void setData(ArrayList<MKPoiInfo> pois) {
        this.pois = pois != null ? pois : new ArrayList<MKPoiInfo>();
    }

    MKPoiInfo first() {
        return pois.isEmpty() ? null : pois.get(0);
    }

    @Override
    void draw(Canvas canvas, MapView view) {
        for (MKPoiInfo poi : pois) {
            if (poi.pt != null) {
                view.drawMarker(canvas, poi.pt.getLatitudeE6() / 1e6, poi.pt.getLongitudeE6() / 1e6, null, poi.name);
            }
        }
    }
}
