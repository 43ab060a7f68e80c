/*
 * Drives paging for KeyPeopleFragment's pull list. Pull-down resets pageNo to 1 and calls
 * loadKeyPeople(false), while pull-up raises pageNo and calls loadKeyPeople(true);
 * KeyPeopleLoadingListener steps pageNo back if that page fails.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.xswipelistview.XListView;

/**
 * 上下拉刷新
 */
class KeyPeopleRefreshListener implements XListView.XListViewListener {

    final KeyPeopleFragment keyPeopleFragment;

    KeyPeopleRefreshListener(KeyPeopleFragment keyPeopleFragment) {
        this.keyPeopleFragment = keyPeopleFragment;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        keyPeopleFragment.pageNo = 1;
        keyPeopleFragment.loadKeyPeople(false);
    }

    /**
     * 上推加载
     */
    @Override
    public void onLoadMore() {
        // pageNo is raised before the call so that the load reads the next page number.
        keyPeopleFragment.pageNo++;
        keyPeopleFragment.loadKeyPeople(true);
    }
}
