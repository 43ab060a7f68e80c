/*
 * Click handler that tells the owning list view to start loading more items, whichever view was
 * clicked.
 */
package com.fennetix.qijia.widget.xswipelistview;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final XListView listView;
	LoadMoreClickListener(XListView listView){
		this.listView = listView;
	}
	@Override
	public void onClick(View arg0) {
		listView.startLoadMore();

	}

}
