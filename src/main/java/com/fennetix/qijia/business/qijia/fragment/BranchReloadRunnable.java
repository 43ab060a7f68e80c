/*
 * Runnable that reloads the branch list as a refresh, replacing rather than appending, using the
 * fragment's current pageNo.
 */
package com.fennetix.qijia.business.qijia.fragment;

class BranchReloadRunnable implements Runnable {
    final BranchListFragment owner;

    BranchReloadRunnable(BranchListFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        this.owner.loadBranches(false);
    }
}
