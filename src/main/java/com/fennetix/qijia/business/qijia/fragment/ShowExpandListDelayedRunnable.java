/*
 * Makes the focus detail expandable list visible when run, reaching the fragment through the
 * callback's field. The comment callback posts it 300 ms after an empty comment page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class ShowExpandListDelayedRunnable implements Runnable {
    final FocusCommentCallback callback;

    ShowExpandListDelayedRunnable(FocusCommentCallback focusCommentCallback) {
        this.callback = focusCommentCallback;
    }

    @Override
    public void run() {
        this.callback.fragment.focus_expandablelistview.setVisibility(View.VISIBLE);
    }
}
