/*
 * Pull gestures on this shareholder list: refresh resets pageIndex to 1 and reloads without
 * appending.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class ZRRStockHolderListRefreshListener implements XListView.XListViewListener {

    final ZRRStockHolderListFragment fragment;

    ZRRStockHolderListRefreshListener(ZRRStockHolderListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadHolders(false);

    }

    @Override
    public void onLoadMore() {
        // Load-more bumps pageIndex before requesting, then asks for an appending load of that
        // page.
        fragment.pageIndex++;
        fragment.loadHolders(true);

    }

}
