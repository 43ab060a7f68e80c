/*
 * Chooses preview and capture sizes, the on-screen framing rectangle and other settings, then
 * stores them as CameraParameters in LibApp. setParameters later reads those stored values back
 * and applies them to an open Camera. All the selection happens in the constructor, so it must run
 * before setParameters. Capture sizes are matched by aspect ratio within a pixel-count window, and
 * preview sizes by ratio and height.
 */
package com.selnoren.common.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Build.VERSION;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.selnoren.common.LibApp;
import com.selnoren.common.util.CameraUtil;
import com.selnoren.common.util.L;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 此类用于配置摄像头的状态
 */
public final class CameraConfigureManager {
	private static final String TAG = CameraConfigureManager.class.getSimpleName();

	public static final int CAP_IMG_MINWIDTH = 1600;
	public static final int CAP_IMG_MAXWIDTH = 3200;
	public static final int CAP_IMG_MINHEIGHT = 960;
	public static final int CAP_IMG_MAXHEIGHT = 1920;
	private static final int OUT_PF_GAP_SCALE = 20;

	private static final float WH_SCALE_TH = 0.2f;
	private static final float WH_SCALE_EQUAL_TH = 0.0002f;

	CameraConfigureManager(Context context, Rect screenSize, Parameters params) {
		// The capture size is chosen first because its width/height ratio drives the preview size
		// choice.
		Size capSize = CameraUtil.getOptimalPictureSize(params);
		if (capSize == null) {
			// fall back to the current picture size
			capSize = params.getPictureSize();
		}
		float capRatio = (float) capSize.width / capSize.height;
		List<Size> previewSizes = params.getSupportedPreviewSizes();
		Size preSize = getOptimalPreviewSize((Activity) context, previewSizes, capRatio);
		// A preview wider than 1.75:1 (1920x1080 is 1.778) is replaced by the camera's current
		// preview size. The capture size is then chosen again to match that preview's ratio.
		if ((float) preSize.width / preSize.height > 1.75) {
			preSize = params.getPreviewSize();
			capSize = findBestCaptureSize(params, (float) preSize.width / preSize.height);
			Log.i("old size", "");
		}

		int preH = preSize.height;
		int capH = capSize.height;
		int scH = screenSize.height();

		int preW = preSize.width;
		int capW = capSize.width;
		int scW = screenSize.width();
		// The frame ratio is the screen-to-preview width scale times 5, divided by the height
		// scale times 3. When the screen equals the preview on both axes it is 5/3, about 1.667.
		float frameScale_h = ((float) scW / preW) * 5 / (((float) scH / preH) * 3);
		Rect frame = null;
		// For one device model, compared with spaces replaced by underscores, the frame margin is
		// a sixth of the limiting side instead of a twentieth.
		if ("M040".equalsIgnoreCase(Build.MODEL.replace(' ', '_'))) {
			frame = computeDstArea(new Rect(0, 0, screenSize.width(), screenSize.height()),
			    frameScale_h, 6);
		} else {
			frame = computeDstArea(new Rect(0, 0, screenSize.width(), screenSize.height()),
			    frameScale_h, OUT_PF_GAP_SCALE);
		}
		float scaleHP = (float) scH / capH;
		float scaleWP = (float) scW / capW;
		// 水平距离
		int hGap = Math.round((screenSize.height() - frame.height()) / (scaleHP * 2));
		// 垂直距离
		int vGap = Math.round((screenSize.width() - frame.width()) / (scaleWP * 2));
		CameraParameters parameters = new CameraParameters();
		parameters.setPreSize(preSize);
		parameters.setCapSize(capSize);

		parameters.setReImgH(capSize.height);
		parameters.setReImgW(capSize.width);

		parameters.setHGap(0);
		parameters.setVGap(0);

		parameters.setPreArea(screenSize);
		parameters.setPreFrame(frame);

		parameters.setPicFormat(ImageFormat.JPEG);

		parameters.setWhiteBalance(Parameters.WHITE_BALANCE_AUTO);
		// Auto focus counts as available when either auto or macro focus mode is supported. A null
		// mode list counts as unsupported.
		parameters.setCanAutoFocus(isCanAutoFocus(params.getSupportedFocusModes(),
		    Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_MACRO));
		L.d(TAG, parameters.toString());
		LibApp.get().setCameraParameters(parameters);
	}

	private static Boolean isCanAutoFocus(Collection<String> focusModes, String... desiredModes) {
		if (focusModes != null) {
			for (String mode : desiredModes) {
				if (focusModes.contains(mode)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Centers an area with aspect ratio dstScale inside srcArea, leaving a
	 * margin of 1/scale on the limiting side.
	 */
	private Rect computeDstArea(Rect srcArea, float dstScale, int scale) {
		L.d(TAG, "computeDstArea.superArea = " + srcArea);
		int sWidth = srcArea.width();
		int sHeight = srcArea.height();

		Rect dstArea = new Rect();
		// Example: a 1920x1080 area with ratio 1.5 and scale 20 is wider than the target. So 54
		// rows are cut top and bottom, leaving height 972, and the width of 1458 is centered with
		// 231 on each side.
		if ((float) sWidth / sHeight >= dstScale) {
			// Find the top && bottom
			int vDistance = Math.round((float) sHeight / scale);
			dstArea.top = srcArea.top + vDistance;
			dstArea.bottom = srcArea.bottom - vDistance;

			// Find the left && right
			int hDistance = (sWidth - Math.round((dstArea.bottom - dstArea.top) * dstScale)) / 2;
			dstArea.left = srcArea.left + hDistance;
			dstArea.right = srcArea.right - hDistance;
		} else {
			// Find the left && right
			int hDistance = Math.round((float) sWidth / scale);
			dstArea.left = srcArea.left + hDistance;
			dstArea.right = srcArea.right - hDistance;

			// Find the top && bottom
			int vDistance = (sHeight - Math.round((dstArea.right - dstArea.left) / dstScale)) / 2;
			dstArea.top = srcArea.top + vDistance;
			dstArea.bottom = srcArea.bottom - vDistance;
		}
		return dstArea;
	}

	/**
	 * The target height is the display's shorter side. If that reads zero or less, the window
	 * manager's display height is used instead.
	 */
	private Size getOptimalPreviewSize(Activity activity, List<Size> sizes, double targetRatio) {
		if (sizes == null)
			return null;
		Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int sWidth = Math.min(display.getHeight(), display.getWidth());
		int targetHeight = 0;
		if (sWidth > 0) {
			targetHeight = sWidth;
		} else {
			WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();
			targetHeight = display.getHeight();
		}
		// Only sizes within 0.05 of the target ratio are kept, and the one whose height is closest
		// to the target wins. An equal distance keeps the earlier size. With target 1.333 and a
		// short side of 1080, 1280x960 is kept (diff 120) and 1920x1080 is skipped on ratio.
		for (Size size : sizes) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > 0.05 /* ASPECT_TOLERANCE */)
				continue;
			if (Math.abs(size.height - targetHeight) < minDiff) {
				optimalSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}
		// If no size matches the ratio, the ratio is ignored and height closeness alone decides.
		if (optimalSize == null) {
			Log.v(TAG, "No preview size match the aspect ratio");
			minDiff = Double.MAX_VALUE;
			for (Size size : sizes) {
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}
		return optimalSize;
	}

	/**
	 * The current picture size is accepted outright when its pixel count is between 1,536,000 and
	 * 6,144,000 and its ratio is within 0.0002 of the target.
	 */
	private Size findBestCaptureSize(Parameters params, float screenScale) {
		Size bestsize = null;
		Size inRangeSize = null;
		Size firstsize = params.getPictureSize();
		float scale = (float) firstsize.width / firstsize.height;
		int pixels = firstsize.width * firstsize.height;
		float whsc_th = WH_SCALE_TH;
		float compare = Math.abs(scale - screenScale);
		if (pixels <= CAP_IMG_MAXWIDTH * CAP_IMG_MAXHEIGHT
		    && pixels >= CAP_IMG_MINWIDTH * CAP_IMG_MINHEIGHT
		    && compare < WH_SCALE_EQUAL_TH) {
			return firstsize;
		} else {
			List<Size> sizes = params.getSupportedPictureSizes();
			// The comparator's order decides ties. Each ratio match tightens the threshold, which
			// starts at 0.2, to that difference. Because the test is <=, a later size with an
			// equal difference replaces the earlier one.
			Collections.sort(sizes, new SizeAreaComparator(this));
			for (Size size : sizes) {
				pixels = size.width * size.height;
				scale = (float) size.width / size.height;
				compare = Math.abs(scale - screenScale);
				if (pixels <= CAP_IMG_MAXWIDTH * CAP_IMG_MAXHEIGHT
				    && pixels >= CAP_IMG_MINWIDTH * CAP_IMG_MINHEIGHT) {
					// last size within the pixel range, used when none matches the ratio
					inRangeSize = size;
					if (compare <= whsc_th) {
						whsc_th = compare;
						bestsize = size;
					}
				}
			}
			// With no size in the pixel window, the current picture size is returned. Otherwise a
			// ratio match takes precedence over the last in-range size.
			if (inRangeSize == null) {
				Log.d(TAG, "no proper capture size");
				return params.getPictureSize();
			} else {
				if (bestsize != null) {
					return bestsize;
				}
				return inRangeSize;
			}
		}
	}

	/**
	 * Sizes are applied unconditionally. Format, white balance and flash mode are set only when
	 * the device lists them as supported.
	 */
	public void setParameters(Camera camera) {
		Parameters params = camera.getParameters();
		CameraParameters cp = LibApp.get().getCameraParameters();
		params.setPreviewSize(cp.getPreSize().width, cp.getPreSize().height);
		params.setPictureSize(cp.getCapSize().width, cp.getCapSize().height);
		if (params.getSupportedPictureFormats() != null
		    && params.getSupportedPictureFormats().contains(cp.getPicFormat())) {
			params.setPictureFormat(cp.getPicFormat());
		}

		if (params.getSupportedWhiteBalance() != null
		    && params.getSupportedWhiteBalance().contains(cp.getWhiteBalance())) {
			params.setWhiteBalance(cp.getWhiteBalance());
		}

		if (params.getSupportedFlashModes() != null
		    && params.getSupportedFlashModes().contains(cp.getFlashMode())) {
			params.setFlashMode(cp.getFlashMode());
		}
		if (VERSION.SDK_INT >= 14) {
			if (params.getMaxNumFocusAreas() > 0) {
				List<Area> areas = new ArrayList<Area>();
				// On API 14 and later, when focus areas are supported, one area covering the whole
				// sensor is set: -1000 to 1000 on both axes, weight 1000.
				areas.add(new Area(new Rect(-1000, -1000, 1000, 1000), 1000));
				params.setFocusAreas(areas);
			}
			// Exposure compensation is set to one step only when 1 lies strictly inside the
			// supported range.
			if (params.getMaxExposureCompensation() > 1 && params.getMinExposureCompensation() < 1) {
				params.setExposureCompensation(1);
			}
		}
		camera.setParameters(params);
	}
}
