package com.fennetix.qijia.business.comments.basefragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Focuses the comment input and opens the soft keyboard on it (posted once the view is attached).
 */
class ShowKeyboardTask implements Runnable {

    final SuperBaseCommentFragment fragment;

    ShowKeyboardTask(SuperBaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Focus comes first, because showSoftInput does nothing for a view without focus.
        fragment.commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.commentInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as implicit, so the system may close the keyboard again
        // on its own.
        imm.showSoftInput(fragment.commentInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
