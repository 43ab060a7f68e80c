/*
 * Applies a page of the date-based focus list. On every path it first dismisses the progress
 * dialog and calls refreshFinish(0). On success it stores the response's next day in currentDate.
 * A fresh load then replaces focusList, while a load-more appends to it and moves the selection
 * near the old end. The two flags are fixed for each request: showLoading decides whether
 * onPreExecute shows a dialog, and loadMore picks the mode.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.business.qijia.bean.FocusListInfoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class FocusInfoListCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final FocusInfoListFragment fragment;
    final boolean showLoading;
    final boolean loadMore;

    FocusInfoListCallback(FocusInfoListFragment focusInfoListFragment, boolean showLoading, boolean loadMore) {
        this.fragment = focusInfoListFragment;
        this.showLoading = showLoading;
        this.loadMore = loadMore;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((FocusListInfoResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
        if (this.showLoading) {
            this.fragment.showProgressDialog("正在加载焦点列表...");
        }
    }

    public void handleResponse(FocusListInfoResponse response, String resultString) {
        this.fragment.dismissProgressDialog();
        // The error paths below call refreshFinish again, this time with 1.
        this.fragment.refreshLayout.refreshFinish(0);
        if (response != null) {
            if (response.getRespCode() == 0) {
                FocusListInfoResponse.FocusListInfoResponseBody data = response.getData();
                if (data != null) {
                    // currentDate is updated before the list mode is checked, so even an empty
                    // load-more page advances it.
                    this.fragment.currentDate = data.getNextDay();
                    ArrayList<FocusInfo> list = data.getList();
                    if (this.loadMore) {
                        if (list != null && list.size() > 0) {
                            if (this.fragment.focusList == null) {
                                this.fragment.focusList = new ArrayList<FocusInfo>();
                            }
                            // count is the number of items ahead of those the list view has as
                            // child views. For example, 30 items with 8 child views give 22, and
                            // once the new page is appended the selection moves to position 23.
                            int count = this.fragment.focusList.size() - this.fragment.stickyListView.getChildCount();
                            this.fragment.focusList.addAll(list);
                            this.fragment.updateList();
                            this.fragment.stickyListView.setSelection(count + 1);
                            return;
                        }
                        return;
                    }
                    // A fresh load assigns the returned list itself, which may be null or empty.
                    this.fragment.focusList = list;
                    this.fragment.updateList();
                    return;
                }
                return;
            }
            this.fragment.refreshLayout.refreshFinish(1);
            this.fragment.showToastCry(response.getRespDesc());
            return;
        }
        this.fragment.showToastCry("获取焦点信息失败！");
        this.fragment.refreshLayout.refreshFinish(1);
        // Only the null-response path shows the empty view.
        this.fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
