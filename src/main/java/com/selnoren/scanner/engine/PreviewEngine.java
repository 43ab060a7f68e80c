/*
 * Singleton wrapper around a native preview-analysis library, which is loaded when the class is
 * first initialized. get() creates the single instance lazily. handlePreImg passes one preview
 * frame and its dimensions to native analysis and returns the string that comes back.
 * releaseEngine frees the native side.
 */
package com.selnoren.scanner.engine;

public class PreviewEngine {
    static {
        System.loadLibrary("preEngine");
        System.out.println("AFTER LOAD");
    }

    private static final String TAG = PreviewEngine.class.getSimpleName();

    private static PreviewEngine mPEngine = null;

    private PreviewEngine() {

    }

    public static final PreviewEngine get() {
        if (mPEngine == null) {
            mPEngine = new PreviewEngine();
        }
        return mPEngine;
    }

    public void releaseEngine() {
        release();
    }

    public String handlePreImg(byte[] preImg, int preWidth, int preHeight) {
        String result = analysePreviewImg(preImg, preWidth, preHeight);
        return result;
    }

    private final native boolean init(int width, int height, int xLength, int yLength);

    private final native void release();

    private final native String analysePreviewImg(byte[] preImg, int preWidth, int preHeight);

}
