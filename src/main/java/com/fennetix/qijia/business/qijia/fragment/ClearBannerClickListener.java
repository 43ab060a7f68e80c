/*
 * Dismisses the company detail guide overlay. It sets the guide flag to 1, so later checks that
 * need 0 skip the overlay, then empties and hides the guide layout.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.utils.AppSettings;

class ClearBannerClickListener implements View.OnClickListener {
  final CompanyDetailFragment fragment;

  ClearBannerClickListener(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onClick(View v) {
    AppSettings.setGuideCompanyDetailShown(1);
    fragment.guideLayout.removeAllViews();
    fragment.guideLayout.setVisibility(View.GONE);
  }
}
