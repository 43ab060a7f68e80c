/*
 * Passes pull-to-refresh from an XListView to the authentication info fragment, which reloads its
 * data.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

class AuthInfoListRefreshListener implements XListView.XListViewListener {
    final AuthenticationInfoListFragment fragment;

    AuthInfoListRefreshListener(AuthenticationInfoListFragment infoListFragment)
    {
        fragment = infoListFragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.loadAuthenticationInfo();
    }

    @Override
    public void onLoadMore()
    {
    }
}
