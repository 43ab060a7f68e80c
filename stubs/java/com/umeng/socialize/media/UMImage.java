// Stand-in for Umeng social share (com.umeng.socialize.media.UMImage): an image from the app's
// resources.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "UMImage(" + resId + ")";
    }
}
