/*
 * Runs on the decode thread's looper and turns each preview frame into a PreviewResult through
 * PreviewEngine and JsonTool. It posts the result to the activity's handler as message 1, or posts
 * message 2 when any step yields nothing. Message 4 stops it and ends its looper.
 */
package com.selnoren.common.cardcapture;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.JsonTool;
import com.selnoren.common.util.L;
import com.selnoren.common.util.PreviewResult;
import com.selnoren.scanner.engine.PreviewEngine;

import java.lang.ref.WeakReference;

/**
 * decode the image data and parse to json
 * attach the PreviewActivity
 *
 */

public class PreviewDecodeHandler extends Handler {
    private static final String TAG = PreviewDecodeHandler.class.getSimpleName();
    
    /**
     * Held weakly, so a pending frame does not keep a finished activity in memory; once the
     * activity is collected, decode sends nothing.
     */
    private WeakReference<PreviewActivity> weakReferenceActivity;
    private boolean isRunning = true;
    
    public PreviewDecodeHandler(PreviewActivity activity) {
        weakReferenceActivity = new WeakReference<>(activity);
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Once quit has been handled, any message still delivered is ignored.
        if (!isRunning) 
            return;
    
        switch (msg.what) {
        case 3: // decode
            decode((byte[])msg.obj);
            break;
        case 4: // quit
            isRunning = false;
            Looper.myLooper().quit();
            break;
        }
    }
    
    private void decode(byte[] img) {
        Camera.Size size;
        String json;
        if (weakReferenceActivity.get() == null) 
            return;
        // With no activity handler, as on a paused screen, the frame is dropped without a reply,
        // so no further frame is requested.
        PreviewActivityHandler previewHandler = weakReferenceActivity.get().getHandler();
        if (previewHandler == null)
            return;
        size = LibApp.get().getCameraParameters().getPreSize();
        // Success needs a frame, a known preview size, engine output and a parsable result. For
        // example, a null JSON string falls through to message 2, which requests the next frame.
        if (img != null && size != null) {
            json = PreviewEngine.get().handlePreImg(img, size.width, size.height);
            if (json != null) {
                PreviewResult result = JsonTool.parsePreResult(json);
                if (result != null) {
                    Message.obtain(previewHandler, 1, result).sendToTarget();
                    L.d(TAG, "decode succ");
                    return;
                }
            }
        }
        L.d(TAG, "decode fail");
        Message.obtain(previewHandler, 2).sendToTarget();
    }
}
