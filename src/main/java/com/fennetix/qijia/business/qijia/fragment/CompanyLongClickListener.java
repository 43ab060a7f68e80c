/*
 * Long-click handler that opens the company location map. Exceptions are printed and swallowed,
 * and it returns true, so the press is treated as handled.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class CompanyLongClickListener implements View.OnLongClickListener {
  final CompanyDetailFragment fragment;

  CompanyLongClickListener(CompanyDetailFragment fragment) {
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
