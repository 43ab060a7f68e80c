/*
 * Camera autofocus callback that, while a handler is set, reposts that handler's message 3050 ms
 * after each focus completes. The focusing flag is cleared on every callback, whether or not focus
 * succeeded.
 */
package com.selnoren.common.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class AutoFocusCallback implements Camera.AutoFocusCallback {
	private static final String TAG = AutoFocusCallback.class.getSimpleName();
	private static final long AUTOFOUCS_INTERVAL_MS = 3050L;
	private Handler mHandler;
	private int mMessage;
	private boolean isFocusing;

	/**
	 * Passing a null handler stops the rescheduling, so later callbacks only log.
	 */
	public void setHandler(Handler autoFocusHandler, int message) {
		mHandler = autoFocusHandler;
		mMessage = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (mHandler != null) {
			Message message = mHandler.obtainMessage(mMessage);
			// Simulate continuous autofocus by sending a focus message every
			// AUTOFOUCS_INTERVAL_MS milliseconds.
			mHandler.sendMessageDelayed(message, AUTOFOUCS_INTERVAL_MS);
		} else {
			Log.d(TAG, "Got auto callback, but no handler for it");
		}
		setFocusing(false);
	}

	public void setFocusing(boolean isFocusing) {
		this.isFocusing = isFocusing;
	}

	public boolean getFocusing() {
		return isFocusing;
	}
}
