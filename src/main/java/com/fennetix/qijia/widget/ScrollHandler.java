/*
 * Polls a MyScrollView's scroll position: while the position keeps changing, each message posts
 * the next one. The scroll listener gets the position on every message, including the one where
 * scrolling has stopped.
 */
package com.fennetix.qijia.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final MyScrollView scrollView;

	ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		int scrollY = scrollView.getScrollY();
		// 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
		if (scrollView.lastScrollY != scrollY) {
			scrollView.lastScrollY = scrollY;
			scrollView.handler.sendMessageDelayed(
					scrollView.handler.obtainMessage(), 5);
		}
		if (scrollView.onScrollListener != null) {
			scrollView.onScrollListener.onScroll(scrollY);
		}

	}
}
