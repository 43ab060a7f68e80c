// Stand-in for the older Baidu map SDK (com.baidu.mapapi.map.PopupOverlay): only named by the app
// (a field it never fills).
package com.baidu.mapapi.map;

public class PopupOverlay extends Overlay {
}
