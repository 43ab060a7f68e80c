package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the software copyright detail.
 */
class CopyrightDetailDelayTask implements Runnable {
    final CopyrightDetailFragmrnt owner;

    CopyrightDetailDelayTask(CopyrightDetailFragmrnt fragment) {
        this.owner = fragment;
    }

    /**
     * Each run calls loadDetail on the owning fragment.
     */
    @Override
    public void run() {
        this.owner.loadDetail();
    }
}
