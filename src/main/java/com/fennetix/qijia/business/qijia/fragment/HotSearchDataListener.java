/*
 * Handles a page of hot-search companies for HotSearchFragment. With loadMore it appends the page
 * to hotSearchList, otherwise it replaces the list, and then refreshes the adapter. Failed
 * requests step pageIndex back by one, down to a floor of 1.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.HotSearchResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class HotSearchDataListener implements HttpRequestAsyncTask.OnLoadingListener {
    final HotSearchFragment fragment;
    final boolean loadMore;

    HotSearchDataListener(HotSearchFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleHotSearchResult((HotSearchResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleHotSearchResult(HotSearchResponse response, String resultString) {
        // Both the refresh and load-more indicators are stopped, since this listener serves both
        // gestures.
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();
        //解析结果
        if (response != null) {
            // A nonzero code or null data leaves the list as it was without a message; a failed
            // page is stepped back so the next pull asks for it again.
            if (response.getRespCode() == 0) {
                if (response.getData() != null) {
                    ArrayList<BrowsingHistoryCompnayInfo> companys = response.getData();
                    if (loadMore) {
                        fragment.hotSearchList.addAll(companys);
                    } else {
                        // The old list object is emptied before the field takes the new page, so
                        // any other holder of the old list sees it empty.
                        fragment.hotSearchList.clear();
                        fragment.hotSearchList = companys;
                    }
                    fragment.refreshAdapter();
                }
            } else {
                // pageIndex 3 becomes 2; at 1 it stays 1. Code 0 with null data does not step
                // back.
                fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
            }
        } else {
            fragment.pageIndex = Math.max(1, fragment.pageIndex - 1);
            // Only a null reply shows the no-result toast.
            fragment.showToastCry(R.string.no_result);
        }
    }
}
