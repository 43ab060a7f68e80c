/*
 * Refreshes the attention groups of AttentionConpanyFragment from a JSON response and decides what
 * to load next. It reads the total count and the companyGroups array from the data object and
 * copies the groups into the fragment's list in place. It then reloads either the full attention
 * list or the selected group. No progress dialog is opened before the request, but one is
 * dismissed on completion.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 处理关注分组列表加载响应 */
class AttentionCompanyListListener implements HttpRequestAsyncTask.OnLoadingListener {
    final AttentionConpanyFragment fragment;

    AttentionCompanyListListener(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
        // 空操作
    }

    @Override
    public void onComplete(Object response, String result) {
        handleCompanyListResponse((AttentionCompanyResponse) response, result);
    }

    public void handleCompanyListResponse(AttentionCompanyResponse respon, String result) {
        fragment.dismissProgressDialog();
        try {
            if (result != null) {
                JSONObject json = new JSONObject(result);
                JSONObject data = json.getJSONObject("data");
                // optString gives an empty string when totalCount is missing, which produces the
                // title 关注列表().
                fragment.totalCount = data.optString("totalCount");
                fragment.allListCountView.setText("关注列表(" + fragment.totalCount + ")");

                String dataStr = data.optString("companyGroups");
                List<Group> groups = JSON.parseArray(dataStr, Group.class);
                // The list is cleared and refilled rather than replaced, so the adapter built on
                // fragment.groups sees the new contents. A null fragment.groups is left untouched.
                if (fragment.groups != null) {
                    fragment.groups.clear();
                    if (groups != null) {
                        fragment.groups.addAll(groups);
                    }
                }
                // The adapter is created once and bound to fragment.groups; later loads only
                // notify it.
                if (fragment.groupAdapter == null) {
                    fragment.groupAdapter = fragment.new GroupAdapter(fragment.groups);
                    fragment.groupListView.setAdapter(fragment.groupAdapter);
                } else {
                    fragment.groupAdapter.notifyDataSetChanged();
                }

                if (fragment.isSearching) {
                    // While searching, any group whose name occurs anywhere in the checkbox text
                    // rewrites that text with its current count. For example, 客户(3) with a group
                    // 客户 of count 5 becomes 客户(5). A later match overwrites an earlier one.
                    for (Group group : fragment.groups) {
                        int index = fragment.checkBox.getText().toString().indexOf(group.getName());
                        if (index != -1) {
                            fragment.checkBox.setText(group.getName() + "(" + group.getCount() + ")");
                        }
                    }
                }

                boolean hasMatchGroup = false;
                Iterator<Group> iterator = fragment.groups.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getId().equals(fragment.groupId)) {
                        hasMatchGroup = true;
                    }
                }
                // If groupId is missing from the groups, the full list is loaded with "1". If it
                // is present and a search is active, that group is reloaded; otherwise nothing
                // more happens.
                if (!hasMatchGroup) {
                    fragment.loadAttentionList("1");
                } else if (fragment.isSearching) {
                    fragment.loadGroupAttention(fragment.groupTitle, fragment.groupId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
