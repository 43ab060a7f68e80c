// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor): a marker image, read
// from the app's assets when drawn (a plain dot when the asset is missing).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDescriptor {

    private final String assetName;
    private Bitmap bitmap;
    private boolean loaded;

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }

    Bitmap getBitmap(Context context) {
        if (!loaded) {
            loaded = true;
            try {
                InputStream in = context.getAssets().open(assetName);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
