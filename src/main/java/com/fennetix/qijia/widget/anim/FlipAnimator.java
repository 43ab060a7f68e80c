package com.fennetix.qijia.widget.anim;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 翻转动画：视图绕 Y 轴转到侧面，再从另一侧转回正面（不留镜像）；mode 3 反向翻转
 */
public class FlipAnimator {

	private static final long HALF_DURATION = 300;

	private final Fragment fragment;
	private final int mode;

	public FlipAnimator(Fragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	public void flipForward(View view, float fromDegrees, float toDegrees) {
		// Mode 3 reverses the rotation direction; any other value uses the default sign.
		flip(view, fromDegrees, toDegrees, mode == 3 ? -1 : 1);
	}

	public void flipBack(View view, float fromDegrees, float toDegrees) {
		flip(view, fromDegrees, toDegrees, mode == 3 ? 1 : -1);
	}

	private void flip(final View view, float fromDegrees, float toDegrees, final int sign) {
		// Skips the animation once the fragment has no activity.
		if (fragment.getActivity() == null) {
			return;
		}
		// Half the sweep, e.g. 0 to 180 gives 90 for each stage.
		final float half = (toDegrees - fromDegrees) / 2f;
		view.setRotationY(sign * fromDegrees);
		view.animate().rotationY(sign * (fromDegrees + half)).setDuration(HALF_DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				// Jumps to the mirrored angle, so the second half turns back to 0 with the front
				// facing out.
				view.setRotationY(-sign * half);
				view.animate().rotationY(0f).setDuration(HALF_DURATION).start();
			}
		}).start();
	}
}
