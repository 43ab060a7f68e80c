/*
 * Shows the letter side bar when the user starts dragging the card list, and queues a message when
 * scrolling stops. Message 0 is sent to the fragment's handler after 1300 ms of idle and is
 * cancelled when a new drag starts.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.AbsListView;

class CardListScrollListener implements AbsListView.OnScrollListener {
	final AddRenMaiFragment fragment;

	CardListScrollListener(AddRenMaiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			fragment.handler.sendEmptyMessageDelayed(0, 1300);
		} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {// scroll
			fragment.handler.removeMessages(0);
			// add animation IN TOUCH SCROLL STATE
			if (fragment.letters != null && fragment.letters.size() > 0) {
				// One extra slot holds the leading self entry, e.g. letters [A, C] become three
				// entries with the self entry first; with no letters the method returns before
				// showing the bar.
				String[] strings = new String[fragment.letters.size() + 1];
				strings[0] = "我";
				for (int i = 1; i < strings.length; i++) {
					strings[i] = fragment.letters.get(i - 1);
				}
				fragment.sideBar.setLetters(strings);
			} else {
				return;
			}
			// If the bar has never been hidden, it is made visible and animated on every drag.
			if (fragment.sideBarNeverHidden) {
				fragment.sideBar.setVisibility(View.VISIBLE);
				fragment.sideBar.startAnimation(fragment.showAnimation);
			} else {
				// After each hide, the show animation runs only once, then the flag is cleared.
				if (fragment.sideBarHidden) {
					fragment.sideBar.startAnimation(fragment.showAnimation);
					fragment.sideBarHidden = false;
				}
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
