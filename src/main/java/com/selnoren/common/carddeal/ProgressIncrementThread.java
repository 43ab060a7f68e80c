/*
 * Raises the listener's activity progress bar by 12 every 100 ms, at most nine times (108 in all,
 * about 0.9 s), and stops early once the animation has ended.
 */
package com.selnoren.common.carddeal;

import android.view.animation.Animation;

class ProgressIncrementThread extends Thread {

	final EnhanceAnimationListener listener;
	final Animation animation;

	ProgressIncrementThread(EnhanceAnimationListener listener, Animation animation) {
		this.listener = listener;
		this.animation = animation;
	}

	@Override
	public void run() {
		int i = 0;
		while (i < 9 && !animation.hasEnded()) {
			i++;
			listener.activity.mProgressBar.incrementProgressBy(12);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}
}
