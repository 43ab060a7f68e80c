/*
 * Pull-to-refresh listener for the batch-edit list. A refresh reloads data through the fragment's
 * loadData, and load-more does nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class RefreshListener implements XListView.XListViewListener {
    final CardInfoBatchEditFragment fragment;

    RefreshListener(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        this.fragment = cardInfoBatchEditFragment;
    }

    public void onLoadMore() {
    }

    public void onRefresh() {
        fragment.loadData();
    }
}
