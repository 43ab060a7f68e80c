/*
 * Handles the reply to the group request. It dismisses the progress dialog, reads totalCount and
 * the companyGroups array from the JSON "data" object, updates the header count and refreshes the
 * group list. While a single group is being viewed, it also rewrites the count shown on the sort
 * check box.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CompanyGroupLoadingListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionConpanyFragment fragment;

    CompanyGroupLoadingListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object entry, String jsonStr) {
        handleGroupResponse((AttentionCompanyResponse) entry, jsonStr);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleGroupResponse(AttentionCompanyResponse entry, String
            jsonStr) {
        fragment.dismissProgressDialog();
        // With a null jsonStr, dismissing the dialog is the only effect.
        if (jsonStr != null) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                JSONObject data = root.getJSONObject("data");
                // optString gives an empty string when totalCount is absent, so the header then
                // reads 关注列表().
                fragment.totalCount = data.optString("totalCount");
                fragment.allListCountView.setText("关注列表(" + fragment.totalCount + ")");
                List<Group> groups = JSON.parseArray(data
                        .optString("companyGroups"), Group.class);
                // The existing list is refilled in place rather than replaced, so an adapter
                // already bound to it shows the new rows after notifyDataSetChanged.
                if (fragment.groups != null) {
                    fragment.groups.clear();
                    if (groups != null) {
                        fragment.groups.addAll(groups);
                    }
                }
                // The adapter is built on the first successful reply; later replies only notify
                // it.
                if (fragment.groupAdapter == null) {
                    fragment.groupAdapter = fragment.new GroupAdapter
                            (fragment.groups);
                    fragment.groupListView.setAdapter(fragment.groupAdapter);
                } else {
                    fragment.groupAdapter.notifyDataSetChanged();
                }
                if (fragment.isSearching) {
                    // Matching is by substring: a check box reading "Sales(3)" contains the group
                    // name "Sales", so it becomes "Sales(5)" when that group's count is now 5.
                    for (Group g : fragment.groups) {
                        if (fragment.checkBox.getText().toString().indexOf
                                (g.getName()) != -1) {
                            fragment.checkBox.setText(g.getName() +
                                    "(" + g.getCount() + ")");
                        }
                    }
                }
            } catch (JSONException e) {
                // A reply without a "data" object throws before any view changes, so only the
                // dialog dismissal takes effect.
                e.printStackTrace();
            }
        }
    }
}
