package com.fennetix.qijia.business.qijia.fragment;

/**
 * Loads the first page of patents.
 */
class InitialLoadTask implements Runnable {
    final PatentListFragment owner;

    InitialLoadTask(PatentListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // false asks for a replacing load, as a pull to refresh does.
        this.owner.loadPatents(false);
    }
}
