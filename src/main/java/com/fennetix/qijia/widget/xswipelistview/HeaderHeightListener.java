/*
 * Records the header content's height on the list view after the first global layout pass, then
 * unregisters itself so it runs only once.
 */
package com.fennetix.qijia.widget.xswipelistview;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	HeaderHeightListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.mHeaderViewHeight = listView.mHeaderViewContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
