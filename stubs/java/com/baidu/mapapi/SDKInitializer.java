// Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer): initialising is accepted;
// the stand-in map needs no key or network.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
