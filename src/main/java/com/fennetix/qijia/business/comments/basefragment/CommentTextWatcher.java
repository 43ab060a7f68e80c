package com.fennetix.qijia.business.comments.basefragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the comment input. The length limits (minimum, 200 at most) are checked when the
 * comment is published (getCommentText), so typing changes nothing here.
 */
class CommentTextWatcher implements TextWatcher {

    final SuperBaseCommentFragment fragment;

    CommentTextWatcher(SuperBaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Nothing here trims or rejects input; over-long text is refused only at publish.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
