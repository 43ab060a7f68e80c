/*
 * Sorts Camera.Size objects by pixel area, largest first; the raw compare casts both arguments and
 * delegates to compareSizes.
 */
package com.selnoren.common.util;

import android.hardware.Camera;

import java.util.Comparator;

final class CameraSizeComparator implements Comparator {

    public int compareSizes(Camera.Size s1, Camera.Size s2) {
        // Orders sizes by area, largest first
        int pixels1 = s1.width * s1.height;
        int pixels2 = s2.width * s2.height;
        // Example: 1920x1080 (2073600) against 1280x720 (921600) gives a negative result, so the
        // larger size sorts first.
        return pixels2 - pixels1;

    }

    @Override
    public int compare(Object first, Object second) {
        return compareSizes((Camera.Size) first, (Camera.Size) second);
    }
}
