package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.AppSettings;

/**
 * Shows the guide overlay only while the setting is still 0, meaning not yet shown.
 */
class DetailRetryRunnable implements Runnable {
  final CompanyDetailLoadingListener owner;
  DetailRetryRunnable(CompanyDetailLoadingListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    int guideShown = AppSettings.getGuideCompanyDetailShown();
    if (guideShown == 0) {
      owner.fragment.showGuideOverlay();
    }
  }
}
