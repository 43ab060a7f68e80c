package com.fennetix.qijia.business.attentioncompany.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.fennetix.qijia.business.attentioncompany.adapter.AttentionListAdapter;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/** 处理关注列表加载响应 */
class AttentionListLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionConpanyFragment fragment;

    AttentionListLoadListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog();
    }

    @Override
    public void onComplete(Object response, String res) {
        // The cast assumes the task's response type is AttentionCompanyResponse.
        handleListResponse((AttentionCompanyResponse) response, res);
    }

    public void handleListResponse(AttentionCompanyResponse response, String res) {
        fragment.dismissProgressDialog();
        try {
            if (res != null) {
                JSONObject json = new JSONObject(res);
                // "data" is read as an int flag, and only 0 loads companies from the local DAO.
                // getInt throws if the value is missing or not numeric.
                fragment.dataFlag = json.getInt("data");
                if (fragment.dataFlag == 0) {
                    try {
                        // 一次性查询所有 companies
                        fragment.companies = fragment.companyDao.getAll();
                        // A null or empty local table shows status "2" instead of the list.
                        if (fragment.companies == null || fragment.companies.size() <= 0) {
                            fragment.showListStatus("2");
                        } else {
                            fragment.applyListMode(1);
                            fragment.loadingLayout.setVisibility(View.GONE);
                            // 设置关注标题.
                            if (fragment.companies.size() != 0) {
                                fragment.titleText.setText("关注列表(" + fragment.companies.size() + ")");
                            }
                            fragment.setupList();
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            fragment.listView.setLayoutParams(layoutParams);
                            fragment.listAdapter = new AttentionListAdapter(fragment, fragment.mAct, fragment.companies);
                            fragment.listView.setAdapter(fragment.listAdapter);
                            fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(fragment.companies));
                            // The guide overlay check runs 500 ms later on the thread that created
                            // this Handler, after the list has been laid out.
                            new Handler().postDelayed(new DelayedListRefreshTask(this), 500);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Any non-zero flag shows status "2", shows the load error and ends the
                    // pull-to-refresh.
                    fragment.showListStatus("2");
                    fragment.showLoadError();
                    fragment.listView.stopRefresh();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
