/*
 * Forwards a tap on a browsing-history row's favorite area to the listener that
 * BrowsingHistoryAdapter currently holds, passing the company and position captured at bind time.
 * It does nothing when no listener is set.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class FavoriteClickListener implements View.OnClickListener {
    final BrowsingHistoryAdapter adapter;

    final SimpleCompnayInfo companyItem;
    final int position;

    FavoriteClickListener(BrowsingHistoryAdapter adapter, SimpleCompnayInfo item, int pos) {
        this.adapter = adapter;
        companyItem = item;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the tap.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(companyItem, position);
        }
    }
}
