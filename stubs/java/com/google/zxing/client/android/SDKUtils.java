// Stand-in for the zxing scanner's screen helper (com.google.zxing.client.android.SDKUtils).
package com.google.zxing.client.android;

import android.content.Context;

public class SDKUtils {

    /** The display width in pixels. */
    public static int getDisplaySize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
