package com.selnoren.common.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The phone's camera for the card-capture tests: Robolectric's camera, whose shutter gives a JPEG
 * photo of a card (800x600: a white card on a dark desk) and which counts the frames the app asks
 * for and the pictures it takes.
 */
@Implements(Camera.class)
public class CardCamera extends ShadowCamera {

    /** One-shot preview frames the app has asked for. */
    public static volatile int framesAsked;
    /** Pictures taken. */
    public static volatile int pictures;

    /**
     * Nothing here resets the counters, so a test reads them relative to what the screen has asked
     * for so far.
     */
    @Implementation
    @Override
    protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
        // A null callback clears the one-shot callback and asks for no frame, so it is not
        // counted.
        if (cb != null) {
            framesAsked++;
        }
        super.setOneShotPreviewCallback(cb);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // The raw callback is never called. Shutter comes before jpeg, as on a device.
        pictures++;
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            // The Camera argument is null, so a callback must not use it.
            jpeg.onPictureTaken(cardPhoto(), null);
        }
    }

    /** A JPEG photo of a card: 800x600, a white card with a few dark lines of text on a dark desk. */
    public static byte[] cardPhoto() {
        return cardPhoto(800, 600, Bitmap.CompressFormat.JPEG);
    }

    /** The card photo at this size, in this format. */
    public static byte[] cardPhoto(int width, int height, Bitmap.CompressFormat format) {
        // The drawing is always 800x600 and is stretched to the asked size: 600x300 keeps 3/4 of
        // the width and 1/2 of the height.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(100, 100, 700, 460, paint);
        paint.setColor(Color.BLACK);
        for (int line = 0; line < 4; line++) {
            // Four text lines, 30 high and 70 apart, each 60 shorter than the one before: the
            // first spans 140..560 and the last 140..380. All of them sit inside the white card at
            // 100..700 x 100..460.
            canvas.drawRect(140, 150 + line * 70, 560 - line * 60, 180 + line * 70, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 applies to JPEG; PNG ignores it.
        Bitmap.createScaledBitmap(photo, width, height, true).compress(format, 90, out);
        return out.toByteArray();
    }
}
