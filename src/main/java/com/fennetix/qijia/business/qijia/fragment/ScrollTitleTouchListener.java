/*
 * Switches the title bar while the user drags the scrolling view. At or past the threshold the
 * header turns blue and the title shows. Below it the header is transparent and the title is
 * hidden.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.DensityUtil;

class ScrollTitleTouchListener implements View.OnTouchListener {
  final CompanyDetailFragment fragment;
  ScrollTitleTouchListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Only move events are checked, so the header changes during a drag. Returning false leaves
    // the event to the view so it still scrolls.
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      int scrollY = v.getScrollY();
      if (scrollY >= DensityUtil.pxToDp(fragment.mAct, 20.0F)) {
        fragment.headBgLayout.setBackgroundColor(fragment.getResources().getColor(
            R.color.title_text_blue));
        fragment.titleText.setVisibility(View.VISIBLE);
      } else {
        fragment.headBgLayout.setBackgroundColor(fragment.getResources().getColor(
            R.color.transparent));
        fragment.titleText.setVisibility(View.GONE);
      }
    }
    return false;
  }
}
