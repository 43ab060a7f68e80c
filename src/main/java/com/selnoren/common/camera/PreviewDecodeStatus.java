/*
 * Singleton that checks whether four detected corner points line up with a preview rectangle, and
 * keeps the last 12 results to decide when to shoot. getRealCoordsInView scales engine
 * preview-image coordinates to the preview area's size. verifyPoints takes corners in the order
 * top-left, top-right, bottom-right, bottom-left. Callers record results with recordLastedState,
 * and canShoot turns true once 7 of the 12 slots hold STATE_CODE_OK.
 */
package com.selnoren.common.camera;

import android.graphics.PointF;
import android.graphics.Rect;

import com.selnoren.common.LibApp;
import com.selnoren.common.engine.EngineMessager;
import com.selnoren.common.util.L;

public class PreviewDecodeStatus {

	/**
	 * Zero marks an empty history slot, so recorded codes must be non-zero.
	 */
	public static final int STATE_CODE_NOTOK = 1;
	public static final int STATE_CODE_OK = 2;

	public enum PosState {
		OUT, OK, NOTOK
	}

	private final String TAG = "PreviewDecodeStatus";

	private static final int NUM_LASTED_STATES = 12;
	private static final int NUM_CAN_SHOOT = 7;
	/**
	 * 16 dp converted to pixels once at class load, for example 48 px at density 3.0.
	 */
	private static final int PRE_RECT_OK_RANGE =
			(int) (16.0F * LibApp.sDensity);

	private int[] mLatestStates;

	private static final PreviewDecodeStatus uniqueInstance = new PreviewDecodeStatus();

	private PreviewDecodeStatus() {
		mLatestStates = new int[NUM_LASTED_STATES];
	}

	public static PreviewDecodeStatus get() {
		return uniqueInstance;
	}

	public PointF[] getRealCoordsInView(PointF[] points) {
		// The result always has four entries, so at most four points fit; with fewer points, the
		// remaining entries stay null.
		PointF[] resultInfo = new PointF[4];

		Rect preArea = LibApp.get().getCameraParameters().getPreArea();
		int areaW = preArea.right - preArea.left;
		int areaH = preArea.bottom - preArea.top;

		int preW = EngineMessager.getInstance().getPreImgW();
		int preH = EngineMessager.getInstance().getPreImgH();

		// Only scaling is applied and preArea's left and top are not added, so results are
		// relative to the area's origin. For example, an area 1080 wide over a 1920-wide preview
		// image gives 0.5625, so x 960 becomes 540.
		float disX = (float) areaW / preW;
		float disY = (float) areaH / preH;

		for (int i = 0; i < points.length; ++i) {
			resultInfo[i] = new PointF();
			resultInfo[i].x = points[i].x * disX;
			resultInfo[i].y = points[i].y * disY;
		}
		return resultInfo;
	}

	public PosState verifyPoints(PointF[] points, Rect previewRect) {
		PointF topLeftPoint = points[0];
		// Left corners are measured against the left edge, right corners against the right edge.
		float topLeftDisX = topLeftPoint.x - previewRect.left;

		PointF topRightPoint = points[1];
		float topRightDisX = topRightPoint.x - previewRect.right;

		PointF bottomRightPoint = points[2];
		float bottomRightDisX = bottomRightPoint.x - previewRect.right;

		PointF bottomLeftPoint = points[3];
		float bottomLeftDisX = bottomLeftPoint.x - previewRect.left;

		PosState posState = PosState.NOTOK;

		// OK when all four corners are close to the rect horizontally, or all four vertically
		if (((Math.abs(topLeftDisX) <= PRE_RECT_OK_RANGE)
				&& (Math.abs(bottomLeftDisX) <= PRE_RECT_OK_RANGE)
				&& (Math.abs(topRightDisX) <= PRE_RECT_OK_RANGE) && (Math.abs(bottomRightDisX) <= PRE_RECT_OK_RANGE))
        ||
				((Math.abs(topLeftPoint.y - previewRect.top) <= PRE_RECT_OK_RANGE)
						&& (Math.abs(topRightPoint.y - previewRect.top) <= PRE_RECT_OK_RANGE)
						&& (Math.abs(bottomRightPoint.y - previewRect.bottom) <= PRE_RECT_OK_RANGE)
						&& (Math.abs(bottomLeftPoint.y - previewRect.bottom) <= PRE_RECT_OK_RANGE))) {

			// With a 48 px range, corner x distances of 10, -20, 30 and 5 give OK even when the y
			// values are far off.
			posState = PosState.OK;
		}

		return posState;
	}

	public void recordLastedState(int code) {
		L.d(TAG, "add state ==> " + code);

		// fill the first empty slot while the buffer is not full
		if (mLatestStates[NUM_LASTED_STATES - 1] == 0) {
			for (int i = 0; i < NUM_LASTED_STATES; ++i) {
				if (mLatestStates[i] == 0) {
					mLatestStates[i] = code;
					return;
				}
			}
		}

		// buffer full: shift left and append the new state at the end
		for (int j = 0; j < NUM_LASTED_STATES; ++j) {
			if (j == (NUM_LASTED_STATES - 1)) {
				mLatestStates[j] = code;
				break;
			}
			// With a full buffer, a 13th record drops the value at index 0, and the new code lands
			// at index 11.
			mLatestStates[j] = mLatestStates[j + 1];
		}
	}

	public boolean canShoot() {
		int successNum = 0;
		for (int state : mLatestStates) {
			if (state == STATE_CODE_OK) {
				successNum++;
			}
		}

		L.d(TAG, "okNum == " + successNum);

		// Before the buffer fills, empty slots count as not OK, so at least 7 records are needed
		// before this can be true.
		return successNum >= NUM_CAN_SHOOT ? true : false;
	}

	public void cleanLastedStates() {
		// Zeroing marks every slot empty, so the next record goes to index 0.
		for (int i = 0; i < mLatestStates.length; ++i) {
			mLatestStates[i] = 0;
		}
	}

}
