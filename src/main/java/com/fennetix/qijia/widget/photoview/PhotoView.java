package com.fennetix.qijia.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大还原的图片
 */
public class PhotoView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Clamp the total zoom to 1..MAX_SCALE and rescale the step so the matrix matches
				// scale. At scale 3.5 a step of 1.5 gives target 4, so the step applied is 4/3.5.
				float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
				factor = target / scale;
				scale = target;
				ensureMatrix();
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale > 1f) {
					ensureMatrix();
					matrix.postTranslate(-dx, -dy);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (scale > 1f) {
					scale = 1f;
					// Reset plus FIT_CENTER returns to the fitted picture, and the next
					// ensureMatrix reseeds from it.
					matrix.reset();
					setScaleType(ScaleType.FIT_CENTER);
				} else {
					scale = 2f;
					ensureMatrix();
					matrix.postScale(2f, 2f, e.getX(), e.getY());
					applyMatrix();
				}
				return true;
			}
		});
	}

	/**
	 * Seeds the matrix from the current fitted image matrix before switching to MATRIX, so the
	 * first zoom starts from the FIT_CENTER picture.
	 */
	private void ensureMatrix() {
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
	}

	private void applyMatrix() {
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// While zoomed, keep the parent from taking the drag for itself.
		if (scale > 1f && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return true;
	}
}
