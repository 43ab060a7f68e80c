/*
 * Handles one page of the job list for EmploySortedByDateFragment. onStart shows the progress
 * dialog. On code 0 the page's jobs are appended to the fragment's jobs, totalPages is stored, and
 * the empty view and pull-to-load state are set from the list size and the page count. Code 203
 * shows a dialog that pops the fragment back, other codes toast the description, and onFailure
 * shows the no-data layout.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.JobInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class JobListCallBack extends RequestCallBack<String> {
    final EmploySortedByDateFragment fragment;

    JobListCallBack(EmploySortedByDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.dismissProgressDialog();
        try {
            HttpResponse result = null;
            if (responseInfo != null) {
                result = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (result.getRespCode() == 0) {
                    // The raw text is parsed a second time with org.json so the data object can be
                    // read directly.
                    JSONObject json = new JSONObject(responseInfo.result);
                    JSONObject dataObject = json.getJSONObject("data");
                    this.fragment.totalPages = dataObject.getInt("totalPages");
                    //再转换成list信息
                    List<JobInfo> jobs = JSON.parseArray(dataObject.getString("list"), JobInfo.class);
                    this.fragment.jobs.addAll(jobs);
                    this.fragment.adapter.notifyDataSetChanged();
                    // The size is of the whole accumulated list, so a later empty page keeps the
                    // list shown and its pull loading enabled.
                    if (this.fragment.jobs.size() == 0) {
                        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
                        this.fragment.listView.setPullLoadEnable(false);
                    } else {
                        this.fragment.noDataLayout.setVisibility(View.GONE);
                        this.fragment.listView.setVisibility(View.VISIBLE);
                        this.fragment.listView.setPullLoadEnable(true);
                    }
                    // Checked after the size test so it overrides it: a single page with 5 jobs
                    // shows the list but disables pull loading.
                    if (this.fragment.totalPages == 1) {
                        this.fragment.listView.setPullLoadEnable(false);
                    }
                } else if (result.getRespCode() == 203) {
                    String desc = result.getRespDesc();
                    // An empty description falls back to a fixed message, so the dialog always has
                    // text.
                    if(TextUtils.isEmpty(desc)){
                        desc = "您今天访问的次数太多了，请明天再来吧！";
                    }
                    this.fragment.showSingleDialog(desc, new PopBackDialogClickListener(this));
                } else {
                    this.fragment.showToastCry(result.getRespDesc());
                }
            } else {
                this.fragment.showToastCry("获取招聘列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        this.fragment.showProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        this.fragment.dismissProgressDialog();
        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
    }
}
