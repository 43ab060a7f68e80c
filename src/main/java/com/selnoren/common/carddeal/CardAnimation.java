/*
 * Wraps the recognition engine for card images. One call finds the four corner points of a card in
 * a bitmap. The other enhances the bitmap's pixels using such corners. Both calls turn the bitmap
 * into RGB bytes and pass them, with its size, to the engine singleton. Any failed input or result
 * yields null.
 */
package com.selnoren.common.carddeal;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;

import com.selnoren.common.util.ImageTool;
import com.selnoren.common.util.JsonTool;
import com.selnoren.common.util.L;
import com.selnoren.common.util.PreviewResult;
import com.selnoren.scanner.engine.RecogEngine;

public class CardAnimation {

	private static final int POINT_NUM = 4;
	private static final int ARR_LENGTH = POINT_NUM * 2;
	private static final String TAG = "CardCrop";

	private static final float HEIGHT_WIDTH_SCALE = 0.6f;

	public CardAnimation() {
	}

	/**
	 * 图片中卡片自动识别增强
	 * 
	 * @return 图片像素
	 */
	public static final int[] getEnhancedPixels(Bitmap src, float[] corners) {
		L.v(TAG, "enhance");
		if (src == null || src.isRecycled() || corners == null
				|| corners.length != ARR_LENGTH) {
			return null;
		}
		byte[] rgbData = ImageTool.getRGBData(src);
		if (rgbData == null) {
			return null;
		}
		// The target size is 0.6 × width², not width × height. For example, a width of 1000 gives
		// 600000.
		int dstLength = (int) (HEIGHT_WIDTH_SCALE * src.getWidth() * src
				.getWidth());
		L.d(TAG, "dstLength = " + dstLength);
		L.d(TAG, "width = " + src.getWidth());
		L.d(TAG, "height = " + src.getHeight());
		// The buffer only ever grows. Zeros pad the space after the RGB data, and a smaller target
		// keeps the original array.
		if (dstLength > rgbData.length) {
			byte[] resultRgbData = new byte[dstLength];
			System.arraycopy(rgbData, 0, resultRgbData, 0, rgbData.length);
			rgbData = resultRgbData;
		}
		// The same buffer is read back right after this call, so the engine's result is taken from
		// it.
		RecogEngine.getInstance().getEnhanceImg(rgbData, src.getWidth(),
				src.getHeight(), corners);
		return ImageTool.getPixelsFromRgb(rgbData, src.getWidth());
	}

	/**
	 * 图片中卡片自动识别获取角点信息
	 * 
	 * @return 长度为8的数组 x1,y1,x2,y2,x3,y3,x4,y4
	 */
	public static final float[] getCorners(Bitmap src) {
		L.v(TAG, "getCorners");
		if (src == null || src.isRecycled()) {
			return null;
		}
		byte[] rgbData = ImageTool.getRGBData(src);
		if (rgbData == null) {
			return null;
		}
		final String result = RecogEngine.getInstance().getRecCorners(rgbData,
				src.getWidth(), src.getHeight());

		L.d(TAG, "result=" + result);
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		PreviewResult previewResult = JsonTool.parsePreResult(result);
		if (previewResult == null) {
			return null;
		}
		// Corners are checked against the source size before they are returned.
		return getPoints(previewResult.getPrePoints(), src.getWidth(), src.getHeight());
	}

	/**
	 * Puts the four checked points in x1,y1,…,x4,y4 order. If any check fails, the result is null,
	 * never a partial array.
	 */
	private static float[] getPoints(PointF[] points, int width, int height) {
		if (isRecognizedSuc(points, width, height)) {
			float[] arr = new float[ARR_LENGTH];
			int index = 0;
			for (int i = 0; i < POINT_NUM; i++) {
				arr[index++] = points[i].x;
				arr[index++] = points[i].y;
			}
			return arr;
		} else {
			return null;
		}
	}

	/**
	 * 依次校验所有点x，y坐标合理性
	 */
	private static boolean isRecognizedSuc(PointF[] points, int width,
			int height) {
		if (points == null || points.length != POINT_NUM) {
			return false;
		}
		L.v(TAG, "isRecognizedSuc:" + width + "," + height);
		for (int i = 0; i < POINT_NUM; i++) {
			// The bounds are inclusive, so a point with x equal to width or y equal to height
			// passes.
			if (points[i] == null || points[i].x < 0 || points[i].x > width
					|| points[i].y < 0 || points[i].y > height) {
				L.v(TAG, "isRecognizedSuc:"
						+ (points[i] == null ? "null" : points[i].x + ","
								+ points[i].y) + "@" + i);
				return false;
			}
			// Each pair of points is compared once. A later null point fails here before its own
			// bounds check. Exact duplicates also fail, for example two points both at (10,20).
			for (int j = i + 1; j < points.length; j++) {
				if (points[j] == null
						|| (points[i].x == points[j].x && points[i].y == points[j].y)) {
					L.v(TAG, "isRecognizedSuc:" + i + "," + j);
					return false;
				}
			}
		}
		return true;
	}

}
