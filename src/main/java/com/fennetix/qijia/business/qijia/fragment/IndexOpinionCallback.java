/*
 * Applies one page of the entry screen's opinion list. On success it shows the list and, when the
 * fragment is refreshing with notification on, sends the update count for the tag. It then appends
 * the page, clearing first on refresh, or for an empty page turns off load-more and may show an
 * empty layout whose text depends on type "3". On an error code or null response it shows the
 * empty layout only when nothing is held, and it steps the fragment's page back. The callback's
 * own page and type drive the last-page check and the empty message.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import java.util.List;

class IndexOpinionCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final EntryFragment fragment;
    final boolean showProgress;
    /**
     * page is the page this request asked for, and it is compared with the server's totalPages.
     */
    final int page;
    final String type;

    IndexOpinionCallback(EntryFragment fragment, boolean showProgress, int page, String type) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.page = page;
        this.type = type;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((IndexOpinionResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
        if (this.showProgress) {
            this.fragment.showProgressDialog();
        }
    }


    public void handleResponse(IndexOpinionResponse response, String resultString) {
        try {
            if (response != null) {
                if (response.getRespCode() == 0) {
                    IndexOpinionResponse.IndexOpinionResponseBody data = response.getData();
                    if (data != null) {
                        this.fragment.listView.setVisibility(View.VISIBLE);
                        this.fragment.emptyLayout.setVisibility(View.GONE);
                        String updateNum = data.getUpdateNum();
                        // Both flags must be set for the update count to be sent.
                        if (this.fragment.isRefresh && this.fragment.notifyUpdateNum) {
                            Utils.sendUpdateNum(this.fragment.tagName, updateNum);
                        }
                        List<IndexOpinionResponse.IndexOpinionResponseBody.ListEntity> list = data.getList();
                        if (list == null || list.size() <= 0) {
                            // Only type "3" clears the held items when an empty page arrives, so
                            // its empty message appears even when earlier items were held. Other
                            // types keep what they had, and a null list clears nothing.
                            if (list != null && list.size() == 0 && this.type.equals("3")) {
                                this.fragment.opinionList.clear();
                            }
                            this.fragment.listView.setPullLoadEnable(false);
                            // The empty layout appears only when nothing is held after this step,
                            // so an empty load-more page leaves the earlier items visible.
                            if (this.fragment.opinionList == null || this.fragment.opinionList.size() == 0) {
                                this.fragment.listView.setVisibility(View.GONE);
                                this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                                this.fragment.headerLayout.setVisibility(View.GONE);
                                if (this.type.equals("3")) {
                                    this.fragment.emptyText.setText("您未关注企业或企业暂无头条\n看看其他标签吧！");
                                } else {
                                    this.fragment.emptyText.setText("\"" + this.fragment.tagName + "\"暂未采集到头条\n看看其他标签吧！");
                                }
                            }
                        } else {
                            // A refresh replaces the held items with this page; otherwise the page
                            // is appended.
                            if (this.fragment.isRefresh) {
                                this.fragment.opinionList.clear();
                            }
                            this.fragment.opinionList.addAll(list);
                            this.fragment.opinionAdapter.setEntries(this.fragment.opinionList);
                            this.fragment.opinionAdapter.notifyDataSetChanged();
                            // Load-more stops when this request's page equals totalPages. For
                            // example, page 5 of 5 turns it off and, since 5 is more than 1, shows
                            // the bottom toast, while page 1 of 1 turns it off without a toast.
                            if (this.page == data.getTotalPages()) {
                                this.fragment.listView.setPullLoadEnable(false);
                                if (this.page > 1) {
                                    this.fragment.showToastSmile("已经到底部啦");
                                }
                            } else {
                                this.fragment.listView.setPullLoadEnable(true);
                            }
                        }
                        // Pull-to-refresh is re-enabled only on the success path with data.
                        this.fragment.listView.setPullRefreshEnable(true);
                        this.fragment.listView.stopRefresh();
                        this.fragment.listView.stopLoadMore();
                    }
                } else if (this.fragment.opinionList == null || this.fragment.opinionList.size() == 0) {
                    this.fragment.listView.setVisibility(View.GONE);
                    this.fragment.emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (this.fragment.opinionList == null || this.fragment.opinionList.size() == 0) {
                this.fragment.listView.setVisibility(View.GONE);
                this.fragment.emptyLayout.setVisibility(View.VISIBLE);
            }
            // A page that did not come is stepped back, so the next pull asks for it again.
            if (response == null || response.getRespCode() != 0) {
                // For example, a failed page 4 leaves page at 3, while page 1 stays at 1.
                this.fragment.page = Math.max(1, this.fragment.page - 1);
            }
            this.fragment.listView.stopRefresh();
            this.fragment.listView.stopLoadMore();
        } catch (Exception e) {
            // Any exception in the steps above is printed and swallowed, so the dialog dismissal
            // below still runs.
            e.printStackTrace();
        }
        // This runs on every path, including after an exception, so a dialog opened in
        // onPreExecute is always closed.
        this.fragment.dismissProgressDialog();
    }
}
