package com.fennetix.qijia.framework.base;

/**
 * Pops one entry off the activity's back stack; posted by SuperBaseFragment.popOrFinishActivity
 * when it is called off the main thread.
 */
class PopBackRunnable implements Runnable {

    final SuperBaseFragment fragment;

    PopBackRunnable(SuperBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs on the main thread and pops exactly one entry.
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
