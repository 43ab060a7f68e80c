/*
 * Makes the focus detail expandable list visible when run. The comment callback posts it 300 ms
 * after a non-empty comment page is set on the adapter.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class ShowExpandListRunnable implements Runnable {
    final FocusCommentCallback callback;

    ShowExpandListRunnable(FocusCommentCallback focusCommentCallback) {
        this.callback = focusCommentCallback;
    }

    @Override
    public void run() {
        this.callback.fragment.focus_expandablelistview.setVisibility(View.VISIBLE);
    }
}
