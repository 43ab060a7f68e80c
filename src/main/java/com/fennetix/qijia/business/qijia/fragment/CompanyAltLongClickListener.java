/*
 * Long-click handler that opens the company location map. Any exception is printed and swallowed,
 * and it returns true, so the long press counts as consumed.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class CompanyAltLongClickListener implements View.OnLongClickListener {
  final CompanyDetailFragment fragment;
  CompanyAltLongClickListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public boolean onLongClick(View v) {
    try {
      fragment.openGeoMap();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return true;
  }
}
