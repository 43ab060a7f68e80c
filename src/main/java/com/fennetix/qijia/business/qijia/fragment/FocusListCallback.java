/*
 * Applies one page of the paged focus list. On success it records the server total in totalCount,
 * appends any items to focusList and calls onFocusListLoaded. On an error code it steps pageIndex
 * back, no lower than 1, so a retried load-more asks for the same page, and it still calls
 * onFocusListLoaded.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.FocusInfo;
import com.fennetix.qijia.business.qijia.bean.FocusInfosResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class FocusListCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final FocusListFragment fragment;

    FocusListCallback(FocusListFragment focusListFragment) {
        this.fragment = focusListFragment;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((FocusInfosResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResponse(FocusInfosResponse response, String resultString) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                FocusInfosResponse.FocusInfosResponseBody data = response.getData();
                if (data != null) {
                    // Here totalCount is the server total, unlike the comments screen, where
                    // totalCount counts the items held.
                    this.fragment.totalCount = data.getTotal();
                    ArrayList<FocusInfo> list = data.getList();
                    // An empty page updates totalCount and still calls onFocusListLoaded.
                    if (list != null && list.size() > 0) {
                        this.fragment.focusList.addAll(list);
                        this.fragment.onFocusListLoaded();
                        return;
                    }
                    this.fragment.onFocusListLoaded();
                    return;
                }
                // A success code with null data neither updates the list nor notifies the
                // fragment.
                return;
            }
            this.fragment.pageIndex = Math.max(1, this.fragment.pageIndex - 1);
            this.fragment.showToastCry(response.getRespDesc());
            this.fragment.onFocusListLoaded();
            return;
        }
        // A null response shows the empty view; an error code shows its message and completes the load.
        this.fragment.showToastCry("获取焦点信息失败！");
        // This path leaves pageIndex unchanged and does not call onFocusListLoaded.
        this.fragment.showEmpty();
    }
}
