// Stand-in for the older Baidu map SDK (com.baidu.mapapi.MKGeneralListener): network and key
// state reports of the map manager (0 means fine).
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int state);

    void onGetPermissionState(int state);
}
