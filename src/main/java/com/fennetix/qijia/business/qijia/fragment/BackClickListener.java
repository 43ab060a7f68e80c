/*
 * Click listener that calls popToBack on the company detail fragment it holds, whatever view it is
 * attached to.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final CompanyDetailFragment fragment;

  BackClickListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.popToBack();
  }
}
