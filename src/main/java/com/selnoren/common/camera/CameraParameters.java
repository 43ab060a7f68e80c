/*
 * Mutable holder for the camera settings chosen elsewhere: preview and capture sizes, processing
 * image dimensions, picture format, white balance and flash mode strings, preview area and frame
 * rectangles, two gap values, and whether autofocus is available. Setters store the given
 * references as they are, with no checks and nothing derived. toString reports only preview size,
 * preview frame size and capture size, and skips any that are null.
 */
package com.selnoren.common.camera;

import android.graphics.Rect;
import android.hardware.Camera;

public class CameraParameters {

	/**
	 * Boxed Boolean, so it stays null until setCanAutoFocus is called, and unboxing a null result
	 * of getCanAutoFocus throws NullPointerException.
	 */
	private Boolean bCanAutoFocus;

	private Camera.Size mPreSize;
	private Camera.Size mCapSize;
	private int mReImgW; // 预览图片处理时的图像宽度
	private int mReImgH; // 预览图片处理时的图像高度

	private int mPicFormat;
	private String mWhiteBalance;
	private String mFlashMode;

	/**
	 * PreviewDecodeStatus.getRealCoordsInView reads this area without a null check, so it must be
	 * set before that method runs.
	 */
	private Rect mPreArea;
	private Rect mPreFrame;

	private int mHGap;
	private int mVGap;

	public Camera.Size getPreSize() {
		return mPreSize;
	}

	public void setPreSize(Camera.Size pSize) {
		mPreSize = pSize;
	}

	public Camera.Size getCapSize() {
		return mCapSize;
	}

	public void setCapSize(Camera.Size cSize) {
		mCapSize = cSize;
	}

	public int getReImgW() {
		return mReImgW;
	}

	public void setReImgW(int imgW) {
		mReImgW = imgW;
	}

	public int getReImgH() {
		return mReImgH;
	}

	public void setReImgH(int imgH) {
		mReImgH = imgH;
	}

	public Rect getPreArea() {
		return mPreArea;
	}

	public void setPreArea(Rect preArea) {
		mPreArea = preArea;
	}

	public Rect getPreFrame() {
		return mPreFrame;
	}

	public void setPreFrame(Rect preFrame) {
		mPreFrame = preFrame;
	}

	public int getPicFormat() {
		return mPicFormat;
	}

	public void setPicFormat(int picFormat) {
		mPicFormat = picFormat;
	}

	public String getWhiteBalance() {
		return mWhiteBalance;
	}

	public void setWhiteBalance(String whiteBalance) {
		mWhiteBalance = whiteBalance;
	}

	public String getFlashMode() {
		return mFlashMode;
	}

	public void setFlashMode(String flashMode) {
		mFlashMode = flashMode;
	}

	@Override
	public String toString() {
		// Labels and numbers are joined without a separator, and the last entry has no trailing
		// semicolon: a 1280x720 preview and a 1920x1080 capture with no frame give
		// "preview_size1280*720;capture_size1920*1080". If all three are null, the result is an
		// empty string.
		StringBuilder b = new StringBuilder();

		if (mPreSize != null) {
			b.append("preview_size").append(mPreSize.width).append("*")
          .append(mPreSize.height).append(";");
		}
		if (mPreFrame != null) {
			// Rect width() and height() are right minus left and bottom minus top.
			b.append("preview_frame_size").append(mPreFrame.width()).append("*")
          .append(mPreFrame.height()).append(";");
		}
		if (mCapSize != null) {
			b.append("capture_size").append(mCapSize.width).append("*")
          .append(mCapSize.height);
		}

		return b.toString();
	}

	public Boolean getCanAutoFocus() {
		return bCanAutoFocus;
	}

	public void setCanAutoFocus(Boolean canAutoFocus) {
		this.bCanAutoFocus = canAutoFocus;
	}

	public int getHGap() {
		return mHGap;
	}

	public void setHGap(int hGap) {
		this.mHGap = hGap;
	}

	public int getVGap() {
		return mVGap;
	}

	public void setVGap(int vGap) {
		this.mVGap = vGap;
	}

}
