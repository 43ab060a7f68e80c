/*
 * Keeps the pager in step with the three-button tab group, where left, middle and right select
 * pages 0, 1 and 2. Each case calls setCurrentItem only when the pager is on another page, and any
 * other id is ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.RadioGroup;

import com.fennetix.qijia.R;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
  final CommonWithAllFragment fragment;

  TabCheckedChangeListener(CommonWithAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
    case R.id.rb_left:
      if (fragment.viewPager.getCurrentItem() != 0) {
    	  fragment.viewPager.setCurrentItem(0);
      }
      break;
    case R.id.rb_middle:
      if (fragment.viewPager.getCurrentItem() != 1) {
    	  fragment.viewPager.setCurrentItem(1);
      }
      break;
    case R.id.rb_right:
      if (fragment.viewPager.getCurrentItem() != 2) {
    	  fragment.viewPager.setCurrentItem(2);
      }
      break;
    default:
      break;
    }
  }
}
