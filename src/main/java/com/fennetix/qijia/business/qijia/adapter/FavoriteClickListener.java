package com.fennetix.qijia.business.qijia.adapter;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

/**
 * Forwards a favourite-star click to the adapter's listener with the item and position captured at
 * bind time.
 */
class FavoriteClickListener implements View.OnClickListener {
    final BrowsingHistoryAdapter adapter1;

    final SimpleCompnayInfo companyItem;
    final int position;

    FavoriteClickListener(BrowsingHistoryAdapter adapter, SimpleCompnayInfo item, int pos) {
        adapter1 = adapter;
        companyItem = item;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set the click is ignored.
        if (adapter1.listener != null) {
            adapter1.listener.onItemClick(companyItem, position);
        }
    }
}
