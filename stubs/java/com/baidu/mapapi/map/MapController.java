// Stand-in for the older Baidu map SDK (com.baidu.mapapi.map.MapController): the map's zoom.
package com.baidu.mapapi.map;

public class MapController {

    private final MapView view;

    MapController(MapView view) {
        this.view = view;
    }

    public void setZoom(float level) {
        view.zoom = level;
        view.invalidate();
    }
}
