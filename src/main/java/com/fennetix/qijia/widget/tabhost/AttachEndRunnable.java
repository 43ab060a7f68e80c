/*
 * Runnable that, when run, tells the tab host's animation listener, if one is set then, that the
 * animation ended.
 */
package com.fennetix.qijia.widget.tabhost;

// 延迟通知动画结束
class AttachEndRunnable implements Runnable {
	final CustomFragmentTabHost tabHost;

	AttachEndRunnable(CustomFragmentTabHost _tabHost) {
		tabHost = _tabHost;
	}

	@Override
	public void run() {
		if (tabHost.mAnimationListener != null) {
			tabHost.mAnimationListener.onAnimationEnd();
		}
	}
}
