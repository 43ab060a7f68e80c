/*
 * Static helpers convert Android bitmaps to and from flat arrays: packed ARGB ints, one gray byte
 * per pixel, or three colour bytes per pixel. They also warp, rotate, scale and merge bitmaps,
 * pick sample sizes for decoding files or byte arrays, and write bitmaps out as JPEG. Colour bytes
 * run blue, green, red, the order getRGBData emits and getPixelsFromRgb reads back. None of the
 * methods keeps state between calls, but saveBitmap recycles the bitmap it is given.
 */
package com.selnoren.common.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.selnoren.common.LibApp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTool {
    private static final String TAG = ImageTool.class.getSimpleName();
    
    /**
     * Pixel budget for getPortraitFromPath: dividing the pixel count by this and taking the square
     * root gives a sample size that brings the decode near this many pixels.
     */
    private final static float PORTRAIT_PIXEL = 5000F;

    /**
     * Only the exact value 0xFF becomes opaque white; every other byte, 0xFE included, becomes
     * opaque black. The output has one pixel per input byte.
     */
    public static int[] rawToPixels(byte[] bs) {
        int length = bs.length;
        // convert raw to pixels
        int[] pixels = new int[length];
        for (int i = 0; i < length; i++) {
            if (bs[i] == (byte) 0xFF) {
                pixels[i] = Color.WHITE;
            } else {
                pixels[i] = Color.BLACK;
            }
        }
        return pixels;
    }

    /**
     * Perspective-warps the quad in srcQuadFourPts onto a new width-by-height bitmap. Its eight
     * floats are x,y pairs matched in order to (0,0), (width,0), (width,height) and (0,height), so
     * they should run top-left, top-right, bottom-right, bottom-left. RGB_565 output drops any
     * transparency.
     */
    public static final Bitmap cropBitmap(Bitmap src, int width, int height, float[] srcQuadFourPts) {
        if (src == null || width <= 0 || height <= 0) return null;
        L.d(TAG, "height=" + height + ",width=" + width);
        L.d(TAG, "height=" + src.getHeight() + ",width=" + src.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();

        // Index 3, the y of the top-right corner, is never assigned and relies on the array
        // default of zero.
        float[] destPtsArray = new float[8];
        destPtsArray[0] = 0;
        destPtsArray[1] = 0;
        destPtsArray[2] = destPtsArray[4] = width;
        destPtsArray[5] = destPtsArray[7] = height;
        destPtsArray[6] = 0;

        matrix.setPolyToPoly(srcQuadFourPts, 0, destPtsArray, 0, 4);
        canvas.drawBitmap(src, matrix, null);
        return bitmap;
    }

    /**
     * Luminance weights 0.299, 0.587 and 0.114 are applied to the red, green
     * and blue bytes of each pixel.
     * 
     * @param bitmap -the colored bitmap
     * @return gray array
     */
    public static final byte[] getGrayData(Bitmap bitmap) {
        // Packed pixels are 0xAARRGGBB, so the low byte is blue (0.114) and the high colour byte is
        // red (0.299). The maximum sum is 255, which fits one unsigned byte but reads back negative
        // as a Java byte above 127.
        if (bitmap == null) return null;

        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        byte[] grayData = new byte[h * w];
        int[] pixels = new int[grayData.length];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is ignored, and the float sum is truncated, not rounded, before it is
            // narrowed.
            grayData[i] = (byte) ((pixels[i] & 0xff) * 0.114F + ((pixels[i] >> 8) & 0xff) * 0.587F + ((pixels[i] >> 16) & 0xff) * 0.299F);
        }
        return grayData;
    }

    /**
     * Flattens the bitmap row by row to three bytes per pixel and drops alpha; pixel 0xFF112233
     * yields 0x33, 0x22, 0x11. Returns null for a null or recycled bitmap, or when a buffer cannot
     * be allocated.
     */
    public static final byte[] getRGBData(Bitmap src) {
        L.v(TAG, "getRGBData");
        if (src == null || src.isRecycled()) {
            return null;
        }

        byte[] rgbArr = null;
        try {
            int h = src.getHeight();
            int w = src.getWidth();
            L.v(TAG, "getRGBData-->w=" + w + ",h=" + h);
            int[] rgb = new int[h * w];
            src.getPixels(rgb, 0, w, 0, 0, w, h);

            // byte array
            rgbArr = new byte[3 * h * w];
            int i = 0;
            for (int p : rgb) {
                rgbArr[i++] = (byte) (p & 0xFF);
                rgbArr[i++] = (byte) ((p >> 8) & 0xFF);
                rgbArr[i++] = (byte) ((p >> 16) & 0xFF);
            }
        } catch (OutOfMemoryError e) {
            // out of memory: no data
            rgbArr = null;
        }
        return rgbArr;
    }

    public static final int[] getPixelsFromRgb(byte[] rgb, int W) {
        L.d(TAG, "getPixelsFromRgb");
        if (rgb == null) {
            L.w(TAG, "getPixelsFromRgb: EMPTY!");
            return null;
        }

        // Height is derived rather than passed: W*3/5 with integer division, so W=500 gives 300
        // and W=7 gives 4. The input needs at least W*H*3 bytes in whole triplets; extra bytes are
        // ignored, and the alpha byte of each result stays 0.
        int H = W * 3 / 5;
        L.d(TAG, "getPixelsFromRgb: " + rgb.length + "," + "w=" + W + ",h=" + H);
        if (rgb.length == 0 || rgb.length % 3 != 0 || rgb.length < W * 3 * H) {
            return null;
        }

        int[] p = new int[W * H];
        for (int i = 0, k = 0; i < p.length; i++) {
            // The shift, the 0x1FE mask and the shift back strip sign extension. Byte 0x80 (-128)
            // becomes 0x80, not 0xFFFFFF80. The next two lines use net shifts of 8 and 16 for
            // green and red.
            p[i] = (((rgb[k++] << 1) & 0x01FE) >> 1);
            p[i] |= (((rgb[k++] << 1) & 0x01FE) << 7);
            p[i] |= (((rgb[k++] << 1) & 0x01FE) << 15);
        }
        return p;
    }

    public static int[] getGrayPicturePixelsFromCRaw(byte[] raw) {
        int length = raw.length;
        // convert raw to pixels for derbuging
        int[] pixels = new int[length];
        int tPixel;
        for (int i = 0; i < length; i++) {
            // Masking keeps bytes above 127 from sign-extending into other channels; 0x80 becomes
            // opaque gray 0xFF808080.
            tPixel = raw[i] & 0xFF;
            pixels[i] = tPixel | (tPixel << 16) | (0xFF000000) | (tPixel << 8);
        }
        return pixels;
    }

    public static int[] rotatePixels(int[] srcPixels, int w, int h) {
        // Reverses the row order, a vertical flip that leaves each row unchanged; srcPixels must
        // hold at least w*h entries.
        int[] desPixels = new int[srcPixels.length];
        for (int srcRow = h - 1, desRow = 0; srcRow >= 0; srcRow--, desRow++) {
            System.arraycopy(srcPixels, srcRow * w, desPixels, desRow * w, w);
        }
        return desPixels;
    }

    /**
     * @param bm - the source bitmap
     * @param angle - angle in degrees
     * @return rotated Bitmap, or the source bitmap if nothing was rotated
     */
    public static Bitmap rotate(Bitmap bm, int angle) {
        if (angle != 0 && bm != null && !bm.isRecycled()) {
            Matrix mr = new Matrix();
            // Rotates about the centre with filtering on. createBitmap sizes the result to the
            // rotated bounds, so 90 degrees turns 400x300 into 300x400. The input is not recycled.
            mr.setRotate(angle, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mr, true);
        }
        return bm;
    }

    /**
     * 将原数组顺时针旋转90度
     * @param target
     * @param w
     * @param h
     * @return 新旋转后得到的数组
     */
    public static byte[] rotate(byte[] target, int w, int h) {
        if (target == null) {
            return null;
        }
     // Output is h wide and w tall: row i, column j takes source row h-1-j, column i. With w=3 and
     // h=2, output index 0 takes source index 3, the first pixel of the bottom row.
     byte[] rotate270 = new byte[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
             rotate270[i * h + j] = target[(h - 1 - j) * w + i];
            }
        }
     return rotate270;
}
    
    /**
     * 合并两张Bitmap 为一张 从上到下依次排列<br>
     * 
     * @param first
     * @param second
     * @return
     */
    public static Bitmap mergeBitmap(Bitmap first, Bitmap second) {
        // The canvas is as wide as the wider bitmap and as tall as both heights added; second is
        // drawn directly below first.
        int height = first.getHeight();
        int secondHeight = second.getHeight();

        // ARGB_8888 starts transparent, so when widths differ the strip beside the narrower bitmap
        // stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(first.getWidth(), second.getWidth()), height
                + secondHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, height, null);

        return bitmap;
    }

    /**
     * 得到缩放的Bitmap
     * 
     * @param source
     *            源Bitmap
     * @return
     */
    public static Bitmap getScaleBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();
        // scale to 100*100
        matrix.postScale(100f / width, 100f / height);

        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
    }

    /**
     * 从View 中读取Bitmap
     * 
     * @param v
     * @return
     */
    public static Bitmap loadBitmapFromView(View v) {

        if (v == null || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Re-laying the view at its current bounds before drawing keeps it in place; the capture
        // still starts at the view's own 0,0 with the view's own size.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(canvas);
        return bitmap;
    }

    public static void saveBitmap(Bitmap bm, String picName) {
        File f = new File(Constants.PIC_PATH_IN_SDCARD, picName);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(f));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (OutOfMemoryError err) {

        } catch (Exception e) {
            L.e(TAG, e.getMessage());
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // The bitmap is recycled whether or not saving worked; the caller must not use it
            // afterwards.
            if (bm != null && !bm.isRecycled())
                bm.recycle();
        }
    }

    /**
     * 加载位图 
     * @param pathName
     * @param width
     * @param height
     * @return
     */
    public static Bitmap resizeBitmapImage(String pathName, int width, int height) {
        Bitmap bm = null;
        int sample = 1;
        File f = new File(pathName);
        if(!f.exists()) {
            // A missing file yields the ic_launcher drawable stretched to exactly width by height.
            bm = Bitmap.createScaledBitmap(BitmapFactory.decodeResource( LibApp.get().getResources(), Res.get().getDrawable("ic_launcher")), width, height, true);
        } else {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new FileInputStream(f), null, options);
                int oWidth = options.outWidth;
                int oHeight = options.outHeight;
                // sample doubles per halving, e.g. 4000x3000 to 1000x750 gives sample 4, a power
                // of two that the decoder uses as is.
                while (oWidth / 2 >= width && oHeight / 2 >= height) {
                    oWidth /= 2;
                    oHeight /= 2;
                    sample *= 2;
                }
                // A fresh Options clears bounds-only mode so the second pass decodes pixels,
                // typically larger than the target, since halving stops before either side drops
                // below it.
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                bm = BitmapFactory.decodeStream(new FileInputStream(f), null, options);
            } catch (FileNotFoundException e) {
                bm = null;
            }
        }
        return bm;
    }
    
    public static Bitmap drawableToBitmap(Drawable drawable) {  
        // Opaque drawables get RGB_565 and others ARGB_8888 to keep alpha. A drawable without
        // intrinsic size reports -1, which createBitmap rejects. setBounds overwrites the
        // drawable's own bounds.
        Bitmap bitmap = Bitmap.createBitmap( drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);  
        Canvas canvas = new Canvas(bitmap);  
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  
        drawable.draw(canvas);  
        return bitmap;  
    }  
    
    public static Drawable bitmapToDrawable(Bitmap bitmap) {  
        return new BitmapDrawable( LibApp.get().getResources(), bitmap);         
    } 
    
    public static Options getDecodeOpts(int catWidth, int catHeight, String path) {
        BitmapFactory.Options opts = null;
        
        if (TextUtils.isEmpty(path))
            return null;
        
        opts = new Options();
        opts.inJustDecodeBounds = true;
        
        BitmapFactory.decodeFile(path, opts);
        int scale = 1;
        
        // The longer target is matched against the longer image side, whatever the orientation.
        // Halving goes on while both halves stay at or above target, so 4000x3000 with targets
        // 1000 and 800 stops at 2000x1500, inSampleSize 2.
        int inTargetHeight = Math.max(catWidth, catHeight);
        int inTargetWidth = Math.min(catWidth, catHeight);
        float inOriginalHeight = Math.max(opts.outWidth, opts.outHeight);
        float inOriginalWidth = Math.min(opts.outWidth, opts.outHeight);
        
        while (true) {
            if (Math.round(inOriginalHeight / 2) < inTargetHeight
               ||
               Math.round(inOriginalWidth / 2) < inTargetWidth)
                break;
            inOriginalHeight = Math.round(inOriginalHeight / 2);
            inOriginalWidth = Math.round(inOriginalWidth / 2);
            scale *= 2;
        }
        
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        return opts;
    }
    
    public static Options getDecodeOpts(int catWidth, int catHeight, byte[] data) {
        BitmapFactory.Options opts = null;
        
        if ((data == null) || (0 == data.length))
            return null;
        
        opts = new Options();
        opts.inJustDecodeBounds = true;
        
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        int scale = 1;
        
        int inTargetHeight = Math.max(catWidth, catHeight);
        int inTargetWidth = Math.min(catWidth, catHeight);
        float inOriginalHeight = Math.max(opts.outWidth, opts.outHeight);
        float inOriginalWidth = Math.min(opts.outWidth, opts.outHeight);
        
        L.d(TAG, "orignal:"+inOriginalHeight+"--"+inOriginalWidth);
        while (true) {
            // A ratio test, unlike the path variant: halving goes on while both ratios round above
            // 1. The same 4000x3000 image goes through ratios 4 and 4, then 2 and 2, then stops at
            // 1, giving inSampleSize 4 and a 750 short side, below the 800 target.
            if (((Math.round(inOriginalHeight / inTargetHeight)) <= 1)
                || ((Math.round(inOriginalWidth / inTargetWidth) <= 1))
                )
                break;
            inOriginalHeight = Math.round(inOriginalHeight / 2);
            inOriginalWidth = Math.round(inOriginalWidth / 2);
            scale *= 2;
        }
        
        L.d(TAG, "target:"+inTargetHeight+"--"+inTargetWidth+" @@ "+scale);
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        return opts;
    }
    
    public static final Bitmap getPortraitFromPath(String path) {
        Bitmap bitmap = null;
        if (path!= null){
            File file = new File(path);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int h = options.outHeight;
            	int w = options.outWidth;
            	// sqrt(h*w/5000) truncated: 4000x3000 gives sqrt(2400)≈48.99, so 48. The decoder
            	// rounds this down to 32, about 125x94. Under 5000 pixels the value is 0, which
            	// the decoder treats as 1.
            	options.inSampleSize = (int)Math.sqrt(h * w / PORTRAIT_PIXEL);
                options.inJustDecodeBounds = false;
                L.d(TAG, "options: " + options.inSampleSize);
                bitmap = BitmapFactory.decodeFile(path, options);
            }
        }
        return bitmap;
    }
    
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, output);
        // Recycling after compress leaves the result intact, since the JPEG bytes are already in
        // the stream.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
