package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the job posting detail.
 */
class JobDetailDelayTask implements Runnable {
    final JobDetailFragment owner;

    JobDetailDelayTask(JobDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Holds the page only to call loadDetail on it when run.
        this.owner.loadDetail();
    }
}
