/*
 * Loads establishment-date groups for BranchStructSortedByEstablishDateFragment. A zero code
 * stores the total, parses the establishment-date array from statisticsMap into AreaInfo items,
 * appends them to areas and toggles the no-data layout. Other codes toast the server's
 * description, and exceptions are only logged.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

import org.json.JSONObject;

class EstablishDateLoadCallback extends RequestCallBack<String> {
    final BranchStructSortedByEstablishDateFragment fragment;

    EstablishDateLoadCallback(BranchStructSortedByEstablishDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.showProgressDialog();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        fragment.dismissProgressDialog();
        try {
            if (responseInfo != null) {
                HttpResponse resp = JSON.parseObject(responseInfo.result, HttpResponse.class);
                if (resp.getRespCode() == 0) {
                    JSONObject data = new JSONObject(resp.getData());
                    fragment.totalCount = data.getInt("total");
                    // statisticsMap is fetched as a string and parsed again, which works whether
                    // the server sends it as a nested object or as its string form.
                    JSONObject statisticsMap = new JSONObject(data.getString("statisticsMap"));
                    List<AreaInfo> infos = JSON.parseArray(statisticsMap.getString("成立时间"), AreaInfo.class);
                    // Visibility is decided from this response alone, not from rows already held
                    // in areas.
                    if (infos != null && infos.size() > 0) {
                        fragment.noDataLayout.setVisibility(View.GONE);
                    } else {
                        fragment.noDataLayout.setVisibility(View.VISIBLE);
                    }
                    fragment.areas.addAll(infos);
                    fragment.adapter.notifyDataSetChanged();
                    // Setting the empty view lets the ListView itself show the no-data layout
                    // whenever the adapter has no rows.
                    fragment.listView.setEmptyView(fragment.noDataLayout);
                } else {
                    fragment.showToastCry(resp.getRespDesc());
                }
            } else {
                fragment.showToastCry("获取职位列表失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Only the dialog is closed; earlier rows stay and no message appears.
        fragment.dismissProgressDialog();
    }
}
