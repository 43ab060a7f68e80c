/*
 * Passes pull-to-refresh from an XListView to the statistics fragment, which reloads with argument
 * false.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class CommonStatisticRefreshListener implements XListView.XListViewListener {
    final CommonStatisticWithAllFragment fragment;

    CommonStatisticRefreshListener(CommonStatisticWithAllFragment statisticFragment)
    {
        fragment = statisticFragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.loadData(false);
    }

    @Override
    public void onLoadMore()
    {
    }
}
