package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the first page of job postings.
 */
class JobListDelayTask implements Runnable {
    final JobListFragment owner;

    JobListDelayTask(JobListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // false loads a first page that replaces the list.
        this.owner.loadPage(false);
    }
}
