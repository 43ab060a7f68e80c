package com.fennetix.qijia.business.qijia.fragment;

import android.app.WallpaperManager;
import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18's own WallpaperManager shadow names a class that SDK 35 lacks
 * (android.app.wallpaper.WallpaperDescription), so any use of the wallpaper service fails under the
 * tests' SDK. The detail page reads getWallpaperDesiredMinimumHeight() when it opens its intro; this
 * shadow answers it as a phone does, with the screen's height. robolectric.properties registers it for
 * every run, the README's start included.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {

    /**
     * Replaces the real constructor, so creating the manager touches no wallpaper service.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        // The height in pixels, as a device reports it, not in dp.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
