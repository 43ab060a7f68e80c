/*
 * Wraps the focus detail fragment's getFocusData call in a Runnable so the detail load can be
 * scheduled or posted.
 */
package com.fennetix.qijia.business.qijia.fragment;

class FocusDetailLoader implements Runnable {
    final FocusDetailFragment fragment;

    FocusDetailLoader(FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getFocusData();
    }
}
