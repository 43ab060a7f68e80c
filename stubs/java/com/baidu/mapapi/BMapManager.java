// Stand-in for the older Baidu map SDK (com.baidu.mapapi.BMapManager): the map engine's life
// cycle, accepted. The stand-in engine needs no key or network, so it reports no trouble.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public void destroy() {
    }
}
