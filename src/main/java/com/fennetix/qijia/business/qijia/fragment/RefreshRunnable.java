/*
 * Runnable that reloads the company detail through the fragment each time it is executed.
 */
package com.fennetix.qijia.business.qijia.fragment;

class RefreshRunnable implements Runnable {
  final CompanyDetailFragment fragment;
  RefreshRunnable(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadCompanyDetail();
  }

}
