/*
 * Handles the comment request made from the focus detail screen. On success it adds a
 * more-comments footer when the server total exceeds three, fills the comment adapter and shows
 * the top area, then shows the expandable list after 300 ms. A failed code or a null response
 * shows a toast. The scrollToTop flag is fixed at construction and decides whether the scroll view
 * returns to the top once comments load.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.Comment;
import com.fennetix.qijia.business.qijia.bean.CommentResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class FocusCommentCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final FocusDetailFragment fragment;
    /**
     * When true, a successful non-empty load scrolls the refreshable view back to (0, 0).
     */
    final boolean scrollToTop;

    FocusCommentCallback(FocusDetailFragment fragment, boolean scrollToTop) {
        this.fragment = fragment;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        // A null result passes through the cast unchanged and reaches the failure toast in
        // handleResponse.
        handleResponse((CommentResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResponse(CommentResponse response, String resultString) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                CommentResponse.CommentResponseBody data = response.getData();
                ArrayList<Comment> list = data.getList();
                // The footer depends only on the server total, not on the list size, so a total of
                // 4 adds it even when this page holds fewer items.
                if (data.getTotal() > 3L) {
                    this.fragment.addCommentFooter();
                }
                if (list == null || list.size() == 0) {
                    this.fragment.focus_top.setVisibility(View.VISIBLE);
                    // An empty list still shows the expandable list after the same 300 ms delay,
                    // but it leaves the adapter's comments untouched.
                    this.fragment.focus_top.postDelayed(new ShowExpandListDelayedRunnable(this), 300);
                    return;
                }
                this.fragment.showEmpty();
                this.fragment.commentAdapter.setComments(list);
                this.fragment.focus_top.setVisibility(View.VISIBLE);
                this.fragment.focus_top.postDelayed(new ShowExpandListRunnable(this), 300);
                if (this.scrollToTop) {
                    this.fragment.refreshableView.smoothScrollTo(0, 0);
                }
            } else {
                this.fragment.showToastCry(response.getRespDesc());
            }
        } else {
            this.fragment.showToastCry("获取焦点详情评论失败");
        }
    }
}
