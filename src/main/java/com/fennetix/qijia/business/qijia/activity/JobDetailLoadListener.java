/*
 * Fills the job detail screen from the detail request. A message dialog is shown first. The raw
 * response text is then parsed into an HttpResponse, and its data string into a JSON object whose
 * fields are copied into the activity's text views. The typed result passed to onComplete is never
 * read. A non-zero code shows the server's message, a null response shows a generic failure toast,
 * and any exception is only logged.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.StringUtils;

import org.json.JSONObject;

/**
 * 获取招聘信息详情加载监听器
 */
class JobDetailLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final JobDetailActivity activity;

    JobDetailLoadListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        activity.showMessageDialog("正在加载信息...", false);
    }

    @Override
    public void onComplete(Object result, String response) {
        handleJobDetail((HttpResponse) result, response);
    }

    /** 招聘详情处理结果 */
    public void handleJobDetail(HttpResponse result, String response) {
        // The dialog is dismissed first, so it closes on every outcome, including an exception.
        activity.dismissProgressDialog();
        try {
            if (response != null) {
                HttpResponse jobResp = JSON.parseObject(response, HttpResponse.class);
                if (jobResp.getRespCode() == 0) {
                    // With a null data string, the views keep whatever they already show.
                    if (jobResp.getData() != null) {
                        JSONObject jobObject = new JSONObject(jobResp.getData());
                        // optString returns an empty string for a missing key, so each absent
                        // field falls through to the 暂无数据 placeholder below.
                        String title = jobObject.optString("fzl_zwmc");
                        String pubTime = jobObject.optString("fzl_fbdate");
                        String place = jobObject.optString("fzl_gzdd");
                        String salary = jobObject.optString("fzl_zwyx");
                        String exp = jobObject.optString("fzl_gzjy");
                        String property = jobObject.optString("fzl_gzxz");
                        String detail = jobObject.optString("fzl_zwms");
                        String career = jobObject.optString("fzl_zwlb");
                        String degree = jobObject.optString("fzl_zdxl");

                        activity.jobTitle.setText(StringUtils.isEmpty(title) ? "暂无数据" : title);
                        activity.jobDate.setText(StringUtils.isEmpty(pubTime) ? "暂无数据" : pubTime);
                        activity.jobArea.setText(StringUtils.isEmpty(place) ? "暂无数据" : place);
                        activity.jobMoney.setText(StringUtils.isEmpty(salary) ? "暂无数据" : salary);
                        activity.jobExperience.setText(StringUtils.isEmpty(exp) ? "暂无数据" : exp);
                        activity.jobProperty.setText(StringUtils.isEmpty(property) ? "暂无数据" : property);
                        // The description is HTML. It is reduced to plain text, then a line break
                        // followed by whitespace and repeats of the same break collapses to a
                        // single break, so "a\n  \n\nb" becomes "a\nb".
                        activity.jobContent.setText(StringUtils.isEmpty(detail) ? "暂无数据" : Html.fromHtml(detail).toString().replaceAll("((\r\n)|\n)[\\s\t ]*(\\1)+", "$1"));
                        activity.jobCategory.setText(StringUtils.isEmpty(career) ? "暂无数据" : career);
                        activity.jobEducation.setText(StringUtils.isEmpty(degree) ? "暂无数据" : degree);
                    }
                } else {
                    activity.showToast(jobResp.getRespDesc());
                }
            } else {
                activity.showToast("获取数据失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
