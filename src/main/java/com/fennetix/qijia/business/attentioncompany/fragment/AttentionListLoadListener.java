/*
 * Handles the attention list response for AttentionConpanyFragment. A data flag of 0 builds the
 * list from the local attentionCache. Any other flag, or an empty cache, calls
 * loadAttentionList("2") instead. Once the cached list is bound, DelayedListRefreshTask is posted
 * so the guide overlay can appear 500 ms later.
 */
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
        handleListResponse((AttentionCompanyResponse) response, res);
    }

    public void handleListResponse(AttentionCompanyResponse response, String res) {
        fragment.dismissProgressDialog();
        try {
            if (res != null) {
                JSONObject json = new JSONObject(res);
                // getInt throws JSONException if data is missing or not a number. The outer catch
                // prints it and nothing else changes.
                int dataFlag = json.getInt("data");
                if (dataFlag == 0) {
                    // Exceptions inside this block are caught with no logging, so a failing cache
                    // read ends the handler quietly.
                    try {
                        // 一次性查询所有 companies
                        fragment.attentionList = fragment.attentionCache.listByAttentionTime();
                        // A null or empty cache falls back to the network load with "2" instead of
                        // showing an empty list.
                        if (fragment.attentionList == null || fragment.attentionList.size() <= 0) {
                            fragment.loadAttentionList("2");
                        } else {
                            fragment.setupSwipeMenu(1);
                            fragment.noNetworkLayout.setVisibility(View.GONE);
                            // 设置关注标题.
                            if (fragment.attentionList.size() != 0) {
                                fragment.checkBox.setText("关注列表(" + fragment.attentionList.size() + ")");
                            }
                            // Sorting runs before the adapter and the item click listener are
                            // built, and both receive the same attentionList object.
                            fragment.sortAttentionList();
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            fragment.listView.setLayoutParams(layoutParams);
                            fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment.mAct, fragment.attentionList);
                            fragment.listView.setAdapter(fragment.attentionAdapter);
                            fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(fragment.attentionList));
                            // After the delay, DelayedListRefreshTask checks again that the list
                            // is non-empty and that the guide has not been shown.
                            new Handler().postDelayed(new DelayedListRefreshTask(this), 500);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Only this branch also reloads the groups and stops the pull-to-refresh of
                    // listView.
                    fragment.loadAttentionList("2");
                    fragment.loadGroups();
                    fragment.listView.stopRefresh();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
