/*
 * Handles one page of the job list request. A loading dialog is shown first. The raw response text
 * is then parsed for the page count and job items, which are appended to the activity's list
 * before the adapter is refreshed. The typed result is never read. Failures stop the load-more
 * state and step the current page back by one so that page can be retried.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.qijia.bean.FocusInfoResponse;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONObject;

/**
 * 招聘列表数据加载监听器
 */
class JobAreaListLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final JobAreaListActivity activity;

    JobAreaListLoadListener(JobAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.showLoadingDialog();
    }

    @Override
    public void onComplete(Object result, String response) {
        handleJobList((FocusInfoResponse) result, response);
    }

    /** 招聘列表处理结果 */
    public void handleJobList(FocusInfoResponse result, String response) {
        // The dialog is closed before any parsing, so it also closes when parsing fails.
        activity.dismissProgressDialog();
        try {
            if (response != null) {
                // Any missing key or malformed JSON lands in the catch below, which logs it, shows
                // no message and steps the failed page back.
                JSONObject jobObject = new JSONObject(response);
                JSONObject data = jobObject.getJSONObject("data");
                activity.totalPages = data.getInt("totalPages");
                List<JobInfo> datas = JSON.parseArray(data.getString("list"), JobInfo.class);
                activity.jobs.addAll(datas);
                activity.jobAdapter.notifyDataSetChanged();

                // Pull-to-load is enabled only for a non-empty list, and a one-page total turns it
                // off again.
                if (activity.jobs.size() == 0) {
                    activity.jobListView.setPullLoadEnable(false);
                } else {
                    activity.jobListView.setPullLoadEnable(true);
                }

                if (activity.totalPages == 1) {
                    activity.jobListView.setPullLoadEnable(false);
                }
            } else {
                activity.showToast("获取招聘列表失败");
                activity.jobListView.stopLoadMore();
                // A failed page 2 returns currentPage to 1, and at page 1 it stays at 1.
                activity.currentPage = Math.max(1, activity.currentPage - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.jobListView.stopLoadMore();
            activity.currentPage = Math.max(1, activity.currentPage - 1);
        }
    }
}
