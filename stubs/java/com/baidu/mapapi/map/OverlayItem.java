// Stand-in for the older Baidu map SDK (com.baidu.mapapi.map.OverlayItem): only named by the app
// (a field it never fills).
package com.baidu.mapapi.map;

public class OverlayItem {
}
