/*
 * Owns the opened camera and a previewing flag that gates preview, frame, focus and capture
 * requests. Construction opens the camera and runs CameraConfigureManager, which stores the chosen
 * parameters in LibApp. openDriver then attaches the surface and applies those parameters, after
 * which startPreview and the frame, focus and capture requests can act. Capture checks run on a
 * single-thread executor, so at most one runs and one waits.
 */
package com.selnoren.common.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.CameraUtil;
import com.selnoren.common.util.L;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps the camera device: opening, preview, focusing and taking pictures.
 */
public final class CameraManager {
	private static final String TAG = "CameraManager";
	private Camera mCameraDevice;
    private final PreviewCallback mPreviewCallback;
    private final AutoFocusCallback mAutoFocusCallback;
    private final CameraConfigureManager mConfigManager;
    private boolean bPreviewing;
    AtomicBoolean mABoolFocusing = new AtomicBoolean(false);
    private LinkedBlockingQueue<Runnable> mBlockingQueue;
    private ThreadPoolExecutor mExecutor;

	public CameraManager(Context context, Rect screenSize) throws IOException {
		L.d(TAG, "open camera in CameraManager!");
		mCameraDevice = CameraUtil.getCameraInstance();
		if (mCameraDevice == null) {
			// A null camera from CameraUtil is reported as an IOException, so callers handle it
			// like any other open failure.
			throw new IOException();
		}
		mConfigManager = new CameraConfigureManager(context, screenSize, mCameraDevice.getParameters());
		mPreviewCallback = new PreviewCallback();
		mAutoFocusCallback = new AutoFocusCallback();
		// Core and max pool size are 1 and the queue holds 1, so one task runs, one waits and
		// further execute calls are rejected. The idle thread exits after 100 ms.
		mBlockingQueue = new LinkedBlockingQueue<Runnable>(1);
		mExecutor = new ThreadPoolExecutor(1, 1, 100, TimeUnit.MILLISECONDS, mBlockingQueue);
		mExecutor.allowCoreThreadTimeOut(true);
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		L.d(TAG, "openDriver");
		// Reopens the camera if closeDriver released it, then reapplies the parameters stored by
		// the constructor.
		if (mCameraDevice == null) {
			mCameraDevice = CameraUtil.getCameraInstance();
			if (mCameraDevice == null) {
				throw new IOException();
			}
		}
		mCameraDevice.setPreviewDisplay(holder);
		mConfigManager.setParameters(mCameraDevice);
	}

	public void closeDriver() {
		L.d(TAG, "closeDriver");
		if (mCameraDevice != null) {
			mCameraDevice.release();
			mCameraDevice = null;
		}
	}

	public void startPreview() {
		L.d(TAG, "startPreview");
		if (mCameraDevice != null && !bPreviewing) {
			mCameraDevice.startPreview();
			bPreviewing = true;
		}
	}

	public void stopPreview() {
		L.d(TAG, "stopPreview");
		if (mCameraDevice != null && bPreviewing) {
			// The one-shot frame callback is detached and both callbacks lose their handlers.
			// AutoFocusCallback then only logs instead of reposting.
			mCameraDevice.setOneShotPreviewCallback(null);
			mCameraDevice.stopPreview();
			mPreviewCallback.setHandler(null, 0);
			mAutoFocusCallback.setHandler(null, 0);
			bPreviewing = false;
		}
	}

	/**
	 * Asks the camera hardware to execute the call-back for each frame in
	 * preview mode.
	 * 
	 * @param handler
	 *            The handler to send the message to.
	 * @param message
	 *            The what field of the message to be sent.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		L.d(TAG, "requestPreviewFrame");
		if (mCameraDevice != null && bPreviewing) {
			mPreviewCallback.setHandler(handler, message);
			// One-shot, so only the next preview frame is delivered and callers must request again
			// for each frame.
			mCameraDevice.setOneShotPreviewCallback(mPreviewCallback);
		}
	}

    public void requestFocus(){
        // The atomic flag stops a second autofocus from starting while one is pending. If
        // autoFocus throws, the flag is reset so later requests are not blocked.
        if (mCameraDevice != null && bPreviewing&&!mABoolFocusing.get() &&
                LibApp.get().getCameraParameters().getCanAutoFocus()) {
            try {
                mABoolFocusing.set(true);
                mCameraDevice.autoFocus(new FocusEndCallback(this));
            } catch (Exception e){
                mABoolFocusing.set(false);
            }
        }
    }

    public void checkFocusAndTakePicture(Handler handler,Boolean bAuto) {
        try {
            mExecutor.execute(new FocusWaitThread(this,handler,bAuto));
        } catch (Exception e){
            // Submissions rejected while one task runs and another waits land here and are only
            // logged.
            L.d("checkFocusAndTakePicture",e.toString());
        }
    }


    final void requestFocusBeforeTakePicture(Handler handler,Boolean bAuto) {
        L.d(TAG, "requestFocusBeforeTakePicture");
        if (handler != null && mCameraDevice != null && bPreviewing) {
            // When bAuto is false or auto focus is unsupported, the picture is taken at once
            // without focusing.
            if (bAuto && LibApp.get().getCameraParameters().getCanAutoFocus()) {
                try {
                    mCameraDevice.autoFocus(new TakePictureAfterFocusCallback(this,handler));
                } catch (RuntimeException re) {
                    // Gobble these
                    L.w(TAG, "Unexpected exception while focusing:" +
                            re.getLocalizedMessage());
                }
            } else {
                takePicture(handler);
            }
        }
    }

    final void takePicture( Handler handler) {
        // Preview stops when a picture is taken, so the flag is cleared and startPreview is needed
        // again afterwards.
        bPreviewing = false;
        L.d(TAG, "take_picture");
        mCameraDevice.takePicture(null, null, new PictureDataCallback(this, handler));
    }

    public void cancelFocus(){
        mCameraDevice.cancelAutoFocus();
    }
}
