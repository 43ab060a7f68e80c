/*
 * Bridges swipe-menu callbacks to hooks stored on the owning XListView: menu building goes to its
 * creator, and item clicks go to its listener. The touched row's menu then closes unless the
 * listener asks otherwise.
 */
package com.fennetix.qijia.widget.xswipelistview;

import android.content.Context;
import android.widget.ListAdapter;

class SwipeMenuListAdapter extends WrappedListAdapter {
	final XListView listView;
	SwipeMenuListAdapter(XListView listView,Context mContext,
			ListAdapter adapter) {
		super(mContext, adapter);
		this.listView = listView;
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		if (listView.mMenuCreator != null) {

			listView.mMenuCreator.create(menu);
		}

	}

	@Override
	public void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		// Defaults to closing, so with no listener set the open menu always slides shut.
		boolean keepMenuOpen = false;
		if (listView.mOnMenuItemClickListener != null) {
			keepMenuOpen = listView.mOnMenuItemClickListener.onMenuItemClick(view.getPosition(),
					menu, index);
		}
		if (listView.mTouchView != null && !keepMenuOpen){
			listView.mTouchView.smoothCloseMenu();
		}
	}

}
