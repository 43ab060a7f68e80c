/*
 * Passes each newly selected pager position to the fragment's selectTab. Scroll offsets and scroll
 * state changes are ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
  final CommonWithAllFragment fragment;

  TabPageChangeListener(CommonWithAllFragment fragment) {
    this.fragment = fragment;
  }

@Override
  public void onPageSelected(int position) {
    fragment.selectTab(position);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
