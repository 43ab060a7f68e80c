/*
 * Starts a looper thread whose handler, a PreviewDecodeHandler, is created inside run. The latch
 * makes getHandler, which is called from another thread right after start, wait until that handler
 * exists. An interrupt during the wait returns the field as it stands, which may still be null.
 */
package com.selnoren.common.cardcapture;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * This class handle preview thread
 * The real function implementation is in PreviewDecodeHandler class
 *
 */
public class PreviewDecodeThread extends Thread {
    
    private PreviewActivity mActivity;
    private Handler mHandler;
    private final CountDownLatch mHandlerInitLatch;
    
    PreviewDecodeThread(PreviewActivity activity) {
        this.mActivity = activity;
        mHandlerInitLatch = new CountDownLatch(1);
    }
    
    Handler getHandler() {
        try {
            mHandlerInitLatch.await();
        }catch (InterruptedException ie) {
        }
        return mHandler;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        mHandler = new PreviewDecodeHandler(mActivity);
        mHandlerInitLatch.countDown();
        Looper.loop();
    }
}
