/*
 * Runnable that, when run, pops the top back-stack entry from the given activity's support
 * fragment manager.
 */
package com.fennetix.qijia.framework.base;

class PopBackStackTask implements Runnable {
    final SuperAlphaStubActivity activity;

    PopBackStackTask(SuperAlphaStubActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.getSupportFragmentManager().popBackStack();
    }
}
