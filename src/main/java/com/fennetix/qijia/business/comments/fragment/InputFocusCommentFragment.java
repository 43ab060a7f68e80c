/*
 * Implements the comment input screen for a focus item, built on SuperBaseCommentFragment. It
 * reads "focusId" from its arguments and sets a minimum length of 2 characters. When the user
 * publishes, it checks the text through getCommentText and sends a publish request, which
 * PublishCommentCallback handles. openFocusComments opens FocusCommentsFragment for the same
 * focusId.
 */
package com.fennetix.qijia.business.comments.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.fennetix.qijia.business.comments.basefragment.SuperBaseCommentFragment;
import com.fennetix.qijia.business.qijia.fragment.FocusCommentsFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;

/**
 * 评论页
 * 
 */
public class InputFocusCommentFragment extends SuperBaseCommentFragment {
    private String focusId;
    private int commentLimit;
    private String commentText;

    @Override
    public void readArguments() {
        focusId = getArguments().getString("focusId");
    }

    @Override
    public int getMinLength() {
        return 2;
    }

    @Override
    public void onPublish() {
        commentText = getCommentText();
        // getCommentText returns null after showing its own toast, and TextUtils.isEmpty treats
        // null as empty, so invalid input sends nothing.
        if (!TextUtils.isEmpty(commentText)) {
            publishComment(commentText);
        }
    }

    /**
     * 发表评论
     * 
     * @param commentText
     *            评论
     */
    private void publishComment(String commentText) {
        // focusId is null if the "focusId" argument was missing; it is passed to the request
        // unchanged.
        Request request = RequestMaker.getInstance().getPublishComment(focusId, commentText);
        getNetWorkData(request, new PublishCommentCallback(this));
    }

    /**
     * 跳转评论列表
     */
    private void openFocusComments() {
        // Passes the focusId on under the same "focusId" key and opens the page with no animation.
        Bundle bundle = new Bundle();
        bundle.putString("focusId", focusId);
        openPage(FocusCommentsFragment.class.getName(), bundle, SuperBaseFragment.Anim.none);
    }

    @Override
    public String getHint() {
        return "请在此写下您的评论";
    }

}
