package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the first page of software copyrights.
 */
class CopyrightListDelayTask implements Runnable {
    final CopyrightListFragment owner;

    CopyrightListDelayTask(CopyrightListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Passes false, the same flag a refresh passes, not the load-more one.
        this.owner.loadPage(false);
    }
}
