package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * Shared part of the pull listeners of the lists with no paging: load-more does nothing.
 */
abstract class ReloadListener implements XListView.XListViewListener {

    /**
     * Empty: these lists have no next page to fetch.
     */
    @Override
    public void onLoadMore() {
    }
}
