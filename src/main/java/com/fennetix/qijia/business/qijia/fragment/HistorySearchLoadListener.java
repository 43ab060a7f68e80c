/*
 * Handles a page of hot-search companies for HistorySearchFragment. It either appends the page to
 * histories or replaces histories with it, depending on loadMore. It then refreshes the list and
 * enables pull-up loading only while pages come back full. A nonzero code or null data leaves the
 * list as it was without a message.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.HotSearchResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.ArrayList;

class HistorySearchLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final HistorySearchFragment fragment;
    final boolean loadMore;

    HistorySearchLoadListener(HistorySearchFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onComplete(Object resp, String resultString) {
        handleHotSearchResponse((HotSearchResponse) resp, resultString);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在加载热门公司信息...");
    }

    public void handleHotSearchResponse(HotSearchResponse response, String resultString) {
        fragment.dismissProgressDialog();
        // The load-more indicator is stopped on every outcome, so a failed request does not leave
        // it spinning.
        fragment.listView.stopLoadMore();
        if (response != null) {
            if (response.getRespCode() == 0) {
                if (response.getData() != null) {
                    ArrayList<BrowsingHistoryCompnayInfo> companys = response.getData();
                    if (loadMore) {
                        fragment.histories.addAll(companys);
                    } else {
                        // The old list object is emptied before the field is pointed at the new
                        // page, so anything still holding the old list sees it empty.
                        fragment.histories.clear();
                        fragment.histories = companys;
                    }
                    fragment.refreshList();
                    // With pageSize 20, a page of 12 disables pull-up loading as the last page,
                    // and a page of 20 keeps it enabled.
                    if (companys.size() < fragment.pageSize) {
                        fragment.listView.setPullLoadEnable(false);
                    } else {
                        fragment.listView.setPullLoadEnable(true);
                    }
                }
            }
        } else {
            // Only a null reply shows the no-result toast.
            fragment.showToastCry(R.string.no_result);
        }
    }
}
