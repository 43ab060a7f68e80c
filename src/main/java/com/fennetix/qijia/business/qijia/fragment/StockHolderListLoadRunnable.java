/*
 * Runnable that calls the fragment's loadHolders with false, its non-append mode, so the current
 * page is loaded afresh.
 */
package com.fennetix.qijia.business.qijia.fragment;

class StockHolderListLoadRunnable implements Runnable {
    final StockHolderListFragment fragment;

    StockHolderListLoadRunnable(StockHolderListFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        fragment.loadHolders(false);
    }
}
