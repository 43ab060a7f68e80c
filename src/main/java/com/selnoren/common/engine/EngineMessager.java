/*
 * Works out once, from the camera parameters held by LibApp, the size of a reduced preview image
 * (width 320, aspect kept) and the recognition image size. It also converts the margins between
 * the preview area and the preview frame into both image scales. getInstance() builds the single
 * instance lazily, and the constructor runs the size step before the border step. Nothing
 * recomputes these values afterwards.
 */
package com.selnoren.common.engine;

import android.graphics.Rect;
import android.hardware.Camera;

import com.selnoren.common.LibApp;
import com.selnoren.common.camera.CameraParameters;

public class EngineMessager {
	private static EngineMessager sInstance;
	private static final String TAG = EngineMessager.class.getSimpleName();

	private static final int MAX_PRE_IMG_HEIGHT = 240;
	private static final int MIN_PRE_IMG_HEIGHT = 120;
	private static final int PRE_IMG_WIDTH = 320;
	private int preImgW;
	private int preImgH;
	private int recImgW;
	private int recImgH;
	private int pVGap;
	private int pHGap;
	private int rVGap;
	private int rHGap;

	public static final int COMPUTE_SIZE_SUC = 0;
	public static final int COMPUTE_SIZE_FAIL = -1;

	private EngineMessager() {
		dealCameraInfo();
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static EngineMessager getInstance() {
		if (sInstance == null) {
			sInstance = new EngineMessager();
		}
		return sInstance;
	}

	private void dealCameraInfo() {
		computeImgSize(LibApp.get().getCameraParameters().getPreSize());
		recImgW = LibApp.get().getCameraParameters().getReImgW();
		recImgH = LibApp.get().getCameraParameters().getReImgH();
		// Must follow computeImgSize and the recognition size, because the border math reads
		// preImgW, preImgH, recImgW and recImgH.
		computeImgBorder();
	}

	/**
	 * Scales the preview to width 320 and keeps its aspect: 1280x720 gives rate 4 and height 180.
	 * A null size leaves preImgW and preImgH at 0, and their gaps then come out 0.
	 */
	private int computeImgSize(Camera.Size previewSize) {
		int ret = COMPUTE_SIZE_FAIL;
		if (previewSize != null) {
			int w = previewSize.width;
			int h = previewSize.height;
			float rate = w / (float) PRE_IMG_WIDTH;
			h = Math.round(h / rate);
			if (h <= MAX_PRE_IMG_HEIGHT || h >= MIN_PRE_IMG_HEIGHT) {
				preImgW = PRE_IMG_WIDTH;
				preImgH = h;
				ret = COMPUTE_SIZE_SUC;
			}
		}
		return ret;
	}

	public int getPreImgW() {
		return preImgW;
	}

	public int getPreImgH() {
		return preImgH;
	}

	public int getRecImgW() {
		return recImgW;
	}

	public int getRecImgH() {
		return recImgH;
	}

	public int getpVGap() {
		return pVGap;
	}

	public int getpHGap() {
		return pHGap;
	}

	public int getrVGap() {
		return rVGap;
	}

	public int getrHGap() {
		return rHGap;
	}

	private void computeImgBorder() {
		CameraParameters cp = LibApp.get().getCameraParameters();
		Rect sa = cp.getPreArea();
		int surW = sa.right - sa.left;
		int surH = sa.bottom - sa.top;
		sa = cp.getPreFrame();
		int camW = sa.right - sa.left;
		int camH = sa.bottom - sa.top;
		// Each gap is half the difference between area and frame, which is the margin on one side
		// of a centred frame, scaled by image size over area size. Example: area 1280x720 and
		// frame 960x600 give 160 and 60, and a 320x180 preview then gives pHGap 40 and pVGap 15.
		int tVGap = (surH - camH) / 2;
		int tHGap = (surW - camW) / 2;
		int pw = preImgW;
		int ph = preImgH;
		float r = pw / (float) surW;
		pHGap = Math.round(tHGap * r);

		r = ph / (float) surH;
		pVGap = Math.round(tVGap * r);

		r = recImgW / (float) surW;
		rHGap = Math.round(tHGap * r);

		r = recImgH / (float) surH;
		rVGap = Math.round(tVGap * r);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EngineMessager:");
		sb.append("rec[(width=").append(recImgW).append(",height=")
				.append(recImgH).append("),(hGap=").append(rHGap)
				.append(",vGap=").append(rVGap).append(")]\n");
		sb.append("pre[(width=").append(preImgW).append(",height=")
				.append(preImgH).append("),(hGap=").append(pHGap)
				.append(",vGap=").append(pVGap).append(")]");
		return sb.toString();
	}
}
