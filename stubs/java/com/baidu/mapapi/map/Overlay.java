// Stand-in for the older Baidu map SDK (com.baidu.mapapi.map.Overlay): a layer of a MapView.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public class Overlay {

    void draw(Canvas canvas, MapView view) {
    }
}
