/*
 * Handles one page of the news list request. A progress dialog is shown before the request starts;
 * on completion the parsed items are appended to the activity's list and the adapter is refreshed.
 * The page count and items are read from the raw JSON text, and the typed response only supplies
 * the result code and message. Every failure path steps the activity's current page back by one so
 * that page can be requested again.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.qijia.bean.CompanyNewsInfoResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyNewsInfoResponseBody;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取新闻列表数据监听器
 */
class EntNewsListLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final EntNewsListActivity activity;

    EntNewsListLoadListener(EntNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.showProgressDialog("");
    }

    @Override
    public void onComplete(Object result, String response) {
        handleNewsList((CompanyNewsInfoResponse) result, response);
    }

    /** 新闻信息处理结果 */
    public void handleNewsList(CompanyNewsInfoResponse response , String dataJson)  {
        // 关闭进度框
        activity.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                try {
                    JSONObject dataObject = new JSONObject(dataJson);
                    JSONObject newsObject = dataObject.getJSONObject("data");
                    activity.totalPages = newsObject.getInt("totalPages");
                    List<CompanyNewsInfoResponseBody> datas = JSON.parseArray(newsObject.getString("list"), CompanyNewsInfoResponseBody.class);
                    activity.newsList.addAll(datas);
                    activity.newsAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Undo the page advance: a failed page 3 sets currentPage back to 2, and page
                    // 1 stays at 1.
                    activity.currentPage = Math.max(1, activity.currentPage - 1);
                }

                // Pull-to-load is enabled only when items exist, and the single-page check below
                // overrides it, so a one-page result never offers more.
                if (activity.newsList.size() == 0) {
                    activity.newsListView.setPullLoadEnable(false);
                } else {
                    activity.newsListView.setPullLoadEnable(true);
                }

                if (activity.totalPages == 1) {
                    activity.newsListView.setPullLoadEnable(false);
                }

            } else {
                // A non-zero code shows the server's message and ends the load-more state.
                activity.showToast(response.getRespDesc());
                activity.newsListView.stopLoadMore();
                activity.currentPage = Math.max(1, activity.currentPage - 1);
            }
        } else {
            activity.showToast("获取咨询列表失败");
            activity.newsListView.stopLoadMore();
            activity.currentPage = Math.max(1, activity.currentPage - 1);
        }
    }
}
