/*
 * Runnable that reloads the batch-edit fragment's data through loadData whenever it runs.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

class RefreshRunnable implements Runnable {
    final CardInfoBatchEditFragment fragment;

    RefreshRunnable(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        this.fragment = cardInfoBatchEditFragment;
    }

    public void run() {
        fragment.loadData();
    }
}
