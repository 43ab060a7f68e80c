/*
 * Base activity that registers each instance with ActivityStackManager from onCreate until
 * onDestroy, and gives subclasses toast, screenshot and bitmap-recycling helpers. Subclasses that
 * override onCreate or onDestroy must call super, or the stack is not updated.
 */
package com.selnoren.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.fennetix.qijia.application.ActivityStackManager;
import com.selnoren.common.track.IEvent;
import com.selnoren.common.util.ImageTool;

public class BaseActivity extends Activity implements IEvent {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityStackManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ActivityStackManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	public void shortToast(int msgResId) {
		// Only this toast checks for the main thread. longToast below does not.
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			throw new IllegalStateException("you must call this method in ui thread");
		}
		Toast.makeText(this.getApplicationContext(), msgResId, Toast.LENGTH_SHORT).show();
	}

	protected void longToast(int msgResId) {
		Toast.makeText(this.getApplicationContext(), msgResId, Toast.LENGTH_LONG).show();
	}

	/**
	 * 获取截屏
	 */
	protected Bitmap getScreenShot(int titleId) {
		Rect frame = new Rect();
		Window window = getWindow();
		View titleBar = findViewById(titleId);
		titleBar.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int contentTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// The visible frame's top is taken as the status bar height, and the rows between it and
		// the content view's top are cropped off. For example, a frame top of 72 and a content top
		// of 0 cut 72 rows, so a 1080x1800 capture becomes 1080x1728.
		int titleBarHeight = Math.abs(contentTop - statusBarHeight);
		Bitmap bitmap = ImageTool.loadBitmapFromView(findViewById(Window.ID_ANDROID_CONTENT));
		return Bitmap.createBitmap(bitmap, 0, titleBarHeight, bitmap.getWidth(),
		    bitmap.getHeight() - titleBarHeight);
	}

	protected void recycledBitmap(Bitmap bmp) {
		// A null or already recycled bitmap is ignored.
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
	}
}
