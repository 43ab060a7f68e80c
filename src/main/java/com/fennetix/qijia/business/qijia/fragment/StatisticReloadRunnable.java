package com.fennetix.qijia.business.qijia.fragment;

/**
 * Posted to reload the statistics, calling loadData with false.
 */
class StatisticReloadRunnable implements Runnable {
  final CommonStatisticWithAllFragment fragment;

  StatisticReloadRunnable(CommonStatisticWithAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.loadData(false);
  }

}
