package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the patent detail.
 */
class DetailLoadTask implements Runnable {
    final PatentDetailFragment owner;

    DetailLoadTask(PatentDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Each run calls loadPatentDetail on the owning fragment.
        this.owner.loadPatentDetail();
    }
}
