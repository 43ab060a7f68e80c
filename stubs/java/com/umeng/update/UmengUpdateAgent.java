// Stand-in for the Umeng update agent (com.umeng.update.UmengUpdateAgent): a version check that
// finds no newer version, so nothing is shown or downloaded.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    public static void forceUpdate(Context context) {
        Log.d("UmengUpdateAgent", "forceUpdate: no newer version");
    }
}
