/*
 * Runnable that checks whether the company intro text is laid out over more than three lines.
 */
package com.fennetix.qijia.business.qijia.fragment;

class DescriptionLineCheckRunnable implements Runnable {
  final CompanyDetailFragment fragment;

  DescriptionLineCheckRunnable(CompanyDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.companyIntroText.getLineCount() > 3) {
    }
  }

}
