/*
 * Runs on the main thread as the hub of the preview loop. Its constructor starts the camera
 * preview and the decode thread and asks for a first frame, and each decode or capture outcome
 * then arrives here as a message. Messages 2 and 22 request the next frame directly, and 1 hands
 * the result to the activity, which sends 22 unless it starts a capture. Message 11 requests focus
 * and 12 takes a picture. Messages 13 and 14 end a capture by opening the card screen or by
 * resuming preview. quitSynchronously must run before the camera is closed.
 */
package com.selnoren.common.cardcapture;

import android.os.Handler;
import android.os.Message;

import com.selnoren.common.camera.CameraManager;
import com.selnoren.common.track.IEvent;
import com.selnoren.common.util.L;
import com.selnoren.common.util.PreviewResult;

/**
 * deal with preview state
 *
 */
public class PreviewActivityHandler extends Handler implements IEvent{
    private static final String TAG = PreviewActivityHandler.class.getSimpleName();
  	
    private PreviewActivity mActivity;
    private PreviewDecodeThread mDecodeThread;
    private CameraManager mCameraManager;
    
    public PreviewActivityHandler(PreviewActivity activity, CameraManager cameraManager) {
        L.d(TAG, "PreviewActivityHandler is created");
        mActivity = activity;
        mCameraManager = cameraManager;
        mCameraManager.startPreview(); // init preview
        mDecodeThread = new PreviewDecodeThread(activity);
        mDecodeThread.start();
        // Frames go to the decode thread's handler with what 3; getHandler blocks until that
        // thread has created the handler.
        mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), 3);
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            L.d(TAG, "DECODE_SUCCESS");
            PreviewResult result = (PreviewResult) msg.obj;
            mActivity.handlePreviewResult(result);
            break;
        case 2:
            L.d(TAG, "DECODE_FAIL");
            mActivity.refreshPreviewSurface();
            mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), 3);
            break;
        case 11:
            L.d(TAG, "CAPTURE_REQUEST_FOCUS");
            mCameraManager.requestFocus();
            break;
        case 12:
            L.d(TAG, "CAPTURE_TAKE_ACTION");
            // Pending decode results and focus requests are dropped, so that neither restarts the
            // loop nor refocuses while the picture is taken.
            removeMessages(1);
            removeMessages(11);
            // An arg1 of 1 comes from a manual press and is passed as false. The auto-capture
            // message leaves arg1 at 0, which is passed as true.
            mCameraManager.checkFocusAndTakePicture(this, (msg.arg1 == 1?false:true));
            break;
        case 13:
            L.d(TAG, "CAPTURE_TAKE_SUC");
            mActivity.refreshPreviewSurface();
            mActivity.startDealCard();
            break;
        case 14:
            L.d(TAG, "CAPTURE_TAKE_FAIL");
            mActivity.regainPreviewState();
            mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), 3);
            break;
        case 22:
            L.d(TAG, "PREVIEW_NOT_OK");
            mCameraManager.requestPreviewFrame(mDecodeThread.getHandler(), 3);
            break;
        default:
            break;
        }
    }
    
    public void quitSynchronously() {
        L.d(TAG, "quitSynchronously");
        removeMessages(11);
        removeMessages(12);
        removeMessages(13);
        removeMessages(14);
        removeMessages(2);
        removeMessages(1);
        removeMessages(22);
        mCameraManager.stopPreview();
        // Message 4 makes the decode handler ignore further work and quit its looper, after which
        // join returns. Interruptions are retried, so the method never returns before the thread
        // has ended.
        Message quit = Message.obtain(mDecodeThread.getHandler(), 4);
        quit.sendToTarget();
        boolean bWaitThreadStop = true;
        while(bWaitThreadStop) {
            try {
                mDecodeThread.join();
                bWaitThreadStop = false;
            }catch(InterruptedException e){
                
            }
        }
    }
}
