// Stand-in for the older Baidu map SDK (com.baidu.mapapi.search.MKPoiResult): one page of places
// found.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {

    private final ArrayList<MKPoiInfo> pois;
    private final int pageIndex;
    private final int numPages;
    private final int numPois;

    MKPoiResult(ArrayList<MKPoiInfo> pois, int pageIndex, int numPages, int numPois) {
        this.pois = pois;
        this.pageIndex = pageIndex;
        this.numPages = numPages;
        this.numPois = numPois;
    }

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }

    public int getNumPois() {
        return numPois;
    }

    public int getNumPages() {
        return numPages;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getCurrentNumPois() {
        return pois.size();
    }
}
