/*
 * Singleton facade over the native recognition library that checks its own state before calling
 * into native code. engInit must succeed first: it loads the recognition data and starts native
 * code with the image size and gaps. recogImgByPath or recogImgByJpg then records the returned
 * rotation. The enhanced image, the result text and the reference images are fetched only while
 * that rotation is non-negative. engShut releases the native state and resets both flags.
 */
package com.selnoren.scanner.engine;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.Constants;
import com.selnoren.common.util.L;
import com.selnoren.scanner.util.Ref_Img_Data;

public class RecogEngine {
    private static final String TAG = RecogEngine.class.getSimpleName();

    static {
        System.loadLibrary("bcr");
    }

    private static RecogEngine mREgine = null;

    /**
     * True only after native init succeeds; it gates every native call except getEnhanceImg.
     */
    private boolean isInit = false;

    /**
     * Rotation from the last recognition run. Any negative value, including the reset value -1,
     * makes getEnImg, getRecResult and getRefeImg return null.
     */
    private int mRotate = -1;

    private RecogEngine() {
    }

    public static final RecogEngine getInstance() {
        if (mREgine == null) {
            mREgine = new RecogEngine();
        }
        return mREgine;
    }

    /**
     * 返回识别初始化结果
     *
     * @param recImgW 原始图片宽度
     * @param recImgH 原始图片高度
     * @param vGap    纵向缓冲区域
     * @param hGap    横向缓冲区域
     */
    public boolean engInit(int recImgW, int recImgH, int vGap, int hGap) {
        L.d(TAG, "recImgW=" + recImgW + ";recImgH=" + recImgH + ";vGap=" + vGap + ";hGap=" + hGap);
        // A repeat call returns true without initializing again, so new sizes or gaps take effect
        // only after engShut.
        if (isInit) {
            L.d(TAG, "engine is already inited");
            return true;
        }
        // The data must be in place before native init, because init is handed RECOG_DATA_PATH.
        LibApp.get().checkAndLoadData();
        isInit = init(recImgW, recImgH, vGap, hGap, Constants.RECOG_DATA_PATH);
        return isInit;
    }

    public void engShut() {
        // Resetting the rotation makes the result getters return null until a new recognition
        // runs.
        mRotate = -1;
        // Native release runs only if init succeeded, so calling engShut twice is harmless.
        if (isInit)
            release();

        isInit = false;
    }

    public int getRotate() {
        return mRotate;
    }

    /**
     * 返回图片旋转角度
     */
    public int recogImgByPath(String path) {
        // This local hides the field. When the engine is not initialized the method returns -1 but
        // leaves the previous rotation in the field.
        int mRotate = -1;
        if (isInit) {
            mRotate = recognizeByPath(path);
            this.mRotate = mRotate;
            L.d(TAG, "RotateDegree : " + this.mRotate);
        } else {
            mRotate = -1;
        }

        return mRotate;
    }

    /**
     * 返回图片旋转角度
     */
    public int recogImgByJpg(byte[] imgData) {
        int mRotate = -1;
        if (isInit) {
            mRotate = recognizeByJpg(imgData);
            this.mRotate = mRotate;
            L.d(TAG, "RotateDegree : " + this.mRotate);
        } else {
            mRotate = -1;
        }

        return mRotate;
    }

    /**
     * 返回增强后的图片
     */
    public Ref_Img_Data getEnImg() {
        Ref_Img_Data enRefImg = null;
        if (isInit && mRotate >= 0) {
            enRefImg = getEnhancedImg();
        }

        return enRefImg;
    }

    /**
     * 返回识别结果
     */
    public String getRecResult() {
        String result = null;
        if (isInit && mRotate >= 0) {
            result = getResult();
        }

        return result;
    }

    /**
     * 返回识别进度
     */
    public int getRecProgress() {
        // Reports 0 progress while the engine is not initialized.
        int progress = 0;
        if (isInit) {
            progress = getProgress();
        }

        return progress;
    }

    /**
     * 按给定角点增强图片
     */
    public void getEnhanceImg(byte[] data, int width, int height, float corners[]) {
        // This call runs even before engInit, unlike the other native calls here.
        getEhanceImg(data, width, height, corners);
        L.d(TAG, "getEnhanceImg: " + width + "," + height);
    }

    public String getRecCorners(byte[] data, int width, int height) {
        String result = null;
        if (isInit) {
            result = getCorners(data, width, height);
        }
        return result;
    }

    /**
     * 返回增强后的图片数组
     */
    public Ref_Img_Data[] getRefeImg() {
        Ref_Img_Data[] result = null;
        if (isInit && mRotate >= 0) {
            result = getRefeRawImg();
        }

        return result;
    }

    private final native boolean init(int recImgW, int recImgH, int vGap, int hGap, String filePath);

    private final native Ref_Img_Data getEnhancedImg();

    private final native String getResult();

    private final native void release();

    private final native int recognizeByPath(String filePath);

    private final native int recognizeByJpg(byte[] imgData);

    private final native int getProgress();

    private native String getCorners(byte[] preg, int wid, int heig);

    private native void getEhanceImg(byte[] data, int wid, int heig, float points[]);

    private final native Ref_Img_Data[] getRefeRawImg();


}
