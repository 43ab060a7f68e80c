package com.fennetix.qijia.business.qijia.fragment;

/**
 * First load of the statistics; it selects the "全部" tab.
 */
class StatisticDelayedLoadTask implements Runnable {
    final BaseStatisticFragment owner;

    StatisticDelayedLoadTask(BaseStatisticFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // true makes the loaded statistics reset the selection to 全部.
        this.owner.loadStatistics(true);
    }
}
