/*
 * Applies one page of comments to the paged comments list. It first stops the list's load-more and
 * refresh animations on every path. On success it appends the page to the fragment's comments and
 * enables pull-to-load only while fewer comments are held than the server total. On failure it
 * steps pageIndex back, no lower than 1, so the next load-more requests the same page again.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CommentResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class FocusCommentsCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final FocusCommentsFragment fragment;

    FocusCommentsCallback(FocusCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((CommentResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResponse(CommentResponse response, String resultString) {
        this.fragment.lv_comments.stopLoadMore();
        this.fragment.lv_comments.stopRefresh();
        if (response != null) {
            if (response.getRespCode() == 0) {
                // The empty view is attached only after a successful response.
                this.fragment.lv_comments.setEmptyView(this.fragment.no_comments);
                CommentResponse.CommentResponseBody data = response.getData();
                this.fragment.comments.addAll(data.getList());
                long total = data.getTotal();
                // totalCount counts the comments held, not the server total. For example, 20 held
                // against a total of 45 keeps load-more enabled.
                this.fragment.totalCount = this.fragment.comments.size();
                if (this.fragment.totalCount < total) {
                    this.fragment.lv_comments.setPullLoadEnable(true);
                } else {
                    this.fragment.lv_comments.setPullLoadEnable(false);
                }
                if (this.fragment.comments != null) {
                    this.fragment.commentAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // A failed page 3 sets pageIndex to 2, and page 1 stays at 1.
            this.fragment.pageIndex = Math.max(1, this.fragment.pageIndex - 1);
            this.fragment.showToastCry(response.getRespDesc());
            return;
        }
        this.fragment.pageIndex = Math.max(1, this.fragment.pageIndex - 1);
        this.fragment.showToastCry("获取焦点详情评论失败");
    }
}
