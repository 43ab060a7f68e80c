package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.utils.AppSettings;

/**
 * Shows the guide overlay only while the setting is still 0, meaning not yet shown, and the
 * page is still attached: logging in from the visitor prompt reloads the page and closes it for
 * the home tabs, so the answer can come, or its 500 ms end, after the page is gone.
 */
class DetailRetryRunnable implements Runnable {
  final CompanyDetailLoadingListener owner;
  DetailRetryRunnable(CompanyDetailLoadingListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    int guideShown = AppSettings.getGuideCompanyDetailShown();
    if (guideShown == 0 && owner.fragment.isAdded()) {
      owner.fragment.showGuideOverlay();
    }
  }
}
