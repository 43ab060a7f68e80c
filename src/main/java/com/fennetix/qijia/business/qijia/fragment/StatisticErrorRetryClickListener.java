/*
 * Button listener for the statistics load-failure dialog. Tapping it leaves the page through
 * popToBack, with no reload.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class StatisticErrorRetryClickListener implements android.view.View.OnClickListener {
  final StatisticDataLoadingListener owner;

  StatisticErrorRetryClickListener(StatisticDataLoadingListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View arg0) {
    owner.fragment.popToBack();
  }

}
