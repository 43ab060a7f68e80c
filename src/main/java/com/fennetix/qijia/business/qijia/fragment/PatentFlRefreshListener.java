/*
 * Drives PatentFlDetail's paging from pull gestures. Refresh resets pageIndex to 1 and reloads.
 * Load-more advances pageIndex before loading, and PatentFlLoadListener steps it back if that load
 * fails.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class PatentFlRefreshListener implements XListView.XListViewListener {

    final PatentFlDetail detail;

    PatentFlRefreshListener(PatentFlDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRefresh() {
        detail.pageIndex = 1;
        detail.loadPatents(false);
    }

    @Override
    public void onLoadMore() {
        detail.pageIndex++;
        detail.loadPatents(true);
    }
}
