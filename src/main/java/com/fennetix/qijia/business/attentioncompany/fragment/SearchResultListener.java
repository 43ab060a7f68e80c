/*
 * Displays search results in AttentionConpanyFragment. The response's data field is kept as
 * responseData, parsed with fastjson into SimpleCompnayInfo objects, and counted into the checkbox
 * label after the constructor's title. An empty result gets a 55 dp list and the no-data view. A
 * non-empty result is sorted, indexed and bound to a mode-3 adapter. In both cases the item click
 * listener is bound to allCompanies.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.attentioncompany.adapter.AttentionListAdapter;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.DensityUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/** 处理搜索结果响应 */
class SearchResultListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionConpanyFragment fragment;
    /**
     * The label prefix, shown as title(count); for example, 全部 with twelve hits gives 全部(12).
     */
    final String title;

    SearchResultListener(AttentionConpanyFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onPreExecute() {
        // 空操作
    }

    @Override
    public void onComplete(Object response, String result) {
        handleSearchResponse((AttentionCompanyResponse) response, result);
    }

    public void handleSearchResponse(AttentionCompanyResponse response, String result) {
        // onPreExecute opens no dialog here, but this still closes any progress dialog the
        // fragment has open.
        fragment.dismissProgressDialog();
        try {
            if (result != null) {
                JSONObject json = new JSONObject(result);
                fragment.responseData = json.optString("data");
                fragment.allCompanies = JSON.parseArray(fragment.responseData, SimpleCompnayInfo.class);
                fragment.checkBox.setText(title + "(" + fragment.allCompanies.size() + ")");

                if (fragment.allCompanies.size() == 0) {
                    fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment.mAct, fragment.allCompanies);
                    fragment.listView.setAdapter(fragment.attentionAdapter);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(fragment.mAct, 55.0F));
                    fragment.listView.setLayoutParams(layoutParams);
                    fragment.noNetworkLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.noNetworkLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.GONE);
                    fragment.listView.setVisibility(View.VISIBLE);
                    // Sorting must come before buildSectionLetters, the adapter and the letter index, so
                    // that all of them see the same order.
                    fragment.sortCompanies(fragment.allCompanies);
                    fragment.buildSectionLetters(fragment.allCompanies);
                    fragment.setupSwipeMenu(3);
                    fragment.attentionAdapter = new AttentionListAdapter(fragment, fragment.mAct, fragment.allCompanies);
                    // Mode 3 is not the mode 2 that ListScrollListener and SideBarTouchListener
                    // require, so the side bar neither fades in nor jumps for search results.
                    fragment.attentionAdapter.setMode(3);
                    fragment.listView.setAdapter(fragment.attentionAdapter);
                    // The letter list is replaced with a fresh one, so
                    // letters from an earlier search do not carry over.
                    fragment.sectionLetters = new ArrayList<String>();
                    fragment.setupScrollAndSideBar();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    fragment.listView.setLayoutParams(layoutParams);
                }
                // This call has its own try, so a failure while colouring read status still lets
                // the click listener below be set.
                try {
                    fragment.updateReadStatusColor(fragment.attentionAdapter.getCompanies());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The click listener gets allCompanies, the same list the adapter was given, so a
                // tapped position maps to the same entry in both.
                fragment.listView.setOnItemClickListener(fragment.new CompanyItemClickListener(fragment.allCompanies));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
