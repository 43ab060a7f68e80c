package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the first page of the people known at the company.
 */
class IKnowPeopleDelayedLoadTask implements Runnable {
    final IKnowPeopleFragment owner;

    IKnowPeopleDelayedLoadTask(IKnowPeopleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // Passes false, as a refresh does, but leaves pageIndex as it is.
        this.owner.loadData(false);
    }
}
