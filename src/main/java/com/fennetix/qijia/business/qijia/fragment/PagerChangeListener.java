package com.fennetix.qijia.business.qijia.fragment;

import android.support.v4.view.ViewPager;

/**
 * A swipe to another page marks its tab as selected.
 */
class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final QijiaFragment owner;

    PagerChangeListener(QijiaFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tab style follows only the selected page; scroll progress and scroll state changes are
        // ignored.
        this.owner.updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
