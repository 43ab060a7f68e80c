package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.a_2;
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
        // The cast assumes the task was built with AttentionCompanyResponse as its response type;
        // any other type throws ClassCastException here.
        handleCompanyListResponse((AttentionCompanyResponse) response, result);
    }

    public void handleCompanyListResponse(AttentionCompanyResponse respon, String result) {
        // The dialog is dismissed before parsing, so it closes even when the body is null or the
        // JSON fails to parse.
        fragment.dismissProgressDialog();
        try {
            if (result != null) {
                JSONObject js = new JSONObject(result);
                // getJSONObject throws JSONException if "data" is missing, which skips every UI
                // update below; optString just yields "" for a missing key.
                JSONObject obj = js.getJSONObject("data");
                fragment.totalCount = obj.optString("totalCount");
                fragment.countText.setText("关注列表(" + fragment.totalCount + ")");

                String dataStr = obj.optString("companyGroups");
                List<Group> groups = a_2.parseArray(dataStr, Group.class);
                // The list is refilled in place rather than replaced, so an adapter already
                // holding this list sees the new groups after notifyDataSetChanged.
                if (fragment.groupList != null) {
                    fragment.groupList.clear();
                    fragment.groupList.addAll(groups);
                }
                // The adapter is created once and bound to fragment.groupList; later loads only
                // notify it.
                if (fragment.groupAdapter == null) {
                    fragment.groupAdapter = fragment.new GroupListAdapter(fragment.groupList);
                    fragment.groupListView.setAdapter(fragment.groupAdapter);
                } else {
                    fragment.groupAdapter.notifyDataSetChanged();
                }

                if (fragment.isGroupView) {
                    for (Group group : fragment.groupList) {
                        // This is a substring match on the current title, so it rewrites the title
                        // with the fresh count, e.g. "Friends(3)" becomes "Friends(4)". A group
                        // whose name is contained in another group's name can also match, and the
                        // last match in list order wins.
                        int index = fragment.titleText.getText().toString().indexOf(group.getName());
                        if (index != -1) {
                            fragment.titleText.setText(group.getName() + "(" + group.getCount() + ")");
                        }
                    }
                }

                // If the selected groupId is not among the returned groups, the list shows status
                // "1". Otherwise, in group view, that group's companies are reloaded.
                boolean hasMatchGroup = false;
                Iterator<Group> iterator2 = fragment.groupList.iterator();
                while (iterator2.hasNext()) {
                    if (iterator2.next().getId().equals(fragment.groupId)) {
                        hasMatchGroup = true;
                    }
                }
                if (!hasMatchGroup) {
                    fragment.showListStatus("1");
                } else if (fragment.isGroupView) {
                    fragment.loadGroupCompanies(fragment.groupName, fragment.groupId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
