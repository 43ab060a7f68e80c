/*
 * Wraps the comments fragment's getCommentsData call in a Runnable so the load can run wherever a
 * Runnable is accepted.
 */
package com.fennetix.qijia.business.qijia.fragment;

class FocusCommentsLoader implements Runnable {
    final FocusCommentsFragment fragment;

    FocusCommentsLoader(FocusCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getCommentsData();
    }
}
