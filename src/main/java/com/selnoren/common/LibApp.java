/*
 * Application subclass that publishes itself through a static instance and records screen size and
 * density at startup. It also starts a background thread that makes sure the recognition data file
 * is present. It holds the shared CameraParameters that camera configuration writes, plus a
 * capture-preview flag. get() returns null until onCreate has run.
 */
package com.selnoren.common;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.selnoren.common.camera.CameraParameters;
import com.selnoren.common.util.Constants;
import com.selnoren.common.util.FileHelper;
import com.selnoren.common.util.L;
import com.selnoren.common.util.Res;

import java.io.File;
import java.io.IOException;

public class LibApp extends Application {
	static final String TAG = LibApp.class.getSimpleName();
	public static int sWidth;
	public static int sHeight;
	public static float sDensity;
	public static boolean bRefreshContactData = false;

	private static LibApp sInstance;
	private CameraParameters mCameraParameters;
	private boolean bCapPreview;

	public static LibApp get() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(metrics);
		// Sizes are normalized so sWidth is always the shorter side and sHeight the longer,
		// whatever the orientation. Both 1080x1920 and 1920x1080 give sWidth 1080 and sHeight
		// 1920.
		sHeight = Math.max(metrics.heightPixels, metrics.widthPixels);
		sWidth = Math.min(metrics.heightPixels, metrics.widthPixels);

		L.i(TAG, "screen size : <" + sWidth + " - " + sHeight + ">");
		sDensity = metrics.density;
		new Thread(new LoadDataTask(this)).start();
	}

	public CameraParameters getCameraParameters() {
		return mCameraParameters;
	}

	public void setCameraParameters(CameraParameters mCameraParameters) {
		this.mCameraParameters = mCameraParameters;
	}

	public void setCapPreview(boolean bCapPreview) {
		this.bCapPreview = bCapPreview;
	}

	public boolean getCapPreview() {
		return bCapPreview;
	}

	public void checkAndLoadData() {
		L.start();
		File data = new File(Constants.RECOG_DATA_PATH);
		// A missing file, or one under 9 MiB (9,437,184 bytes), is treated as incomplete. It is
		// deleted, recreated empty and refilled from the raw resource named data.
		if (!data.exists() || data.length() < 9 * 1024 * 1024) {
			if (data.exists()) {
				data.delete();
			}
			try {
				data.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (data != null && data.exists()) {
				FileHelper.copyFile(
				    get().getResources().openRawResource(Res.get().getRaw("data")), data);
			}
		}
		L.end();
	}

	public boolean isNetworkAvaiable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected.
		if (info != null && info.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

}
