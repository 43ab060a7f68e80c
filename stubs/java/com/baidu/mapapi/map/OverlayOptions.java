// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions): something to put on a
// BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
