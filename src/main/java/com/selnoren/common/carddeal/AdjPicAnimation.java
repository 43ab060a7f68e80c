/*
 * Animates a view's transformation from the identity matrix toward a given Matrix by moving each
 * of its nine values in a straight line. The constructor stores how far each value is from
 * identity. Each frame then scales those offsets by the interpolated time.
 */
package com.selnoren.common.carddeal;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.selnoren.common.util.L;

public class AdjPicAnimation extends Animation { // 矩阵变换动画类
	/* 以Matrix的Values为操作对象 */
	private float[] diff_values = new float[9];
	private Matrix mMatrix;

	public AdjPicAnimation(Matrix m) {
		mMatrix = m;
		float[] identity_values = new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
		float[] c_values = new float[9];

		mMatrix.getValues(c_values);

		for (int i = 0; i < diff_values.length; i++) {
			// Offset of each value from identity. For example, a scale of 2 at index 0 stores 1,
			// so at interpolated time 0.5 that value is 1.5.
			diff_values[i] = c_values[i] - identity_values[i];
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		L.d("int_time: applyTransformation " + interpolatedTime);
		// 读取transformation的Matrix，我们将改变它Values的值
		Matrix m = t.getMatrix();

		// 初始化为identity matrix
		float[] o_values = new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
		for (int i = 0; i < diff_values.length; i++) {
			o_values[i] += diff_values[i] * interpolatedTime;
		}

		// Replaces the whole frame matrix with the blended values.
		m.setValues(o_values);

		super.applyTransformation(interpolatedTime, t);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		// Set when the animation is initialized, so this fixed one-second duration and easing
		// replace any values set earlier.
		setDuration(1000);
		setInterpolator(new AccelerateDecelerateInterpolator());
		super.initialize(width, height, parentWidth, parentHeight);
	}

}
