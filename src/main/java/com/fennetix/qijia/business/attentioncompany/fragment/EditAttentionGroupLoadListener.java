/*
 * Callback for loading the group list, where the action code passed in decides whether a progress
 * dialog is shown. On respCode 0 it reads data.companyGroups and replaces the fragment's groups in
 * place. It then either creates the list adapter or notifies the existing one, starting and
 * stopping the list refresh around that update.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyResponse;
import com.fennetix.qijia.business.businesscardholder.adapter.GroupListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONObject;

class EditAttentionGroupLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

    final EditAttentionGroupFragment fragment;
    final int action;

    EditAttentionGroupLoadListener(EditAttentionGroupFragment fragment,
                                   int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onPreExecute() {
        // The dialog appears only for action 3. It is dismissed once the response is handled,
        // whatever the outcome.
        if (action == 3) {
            fragment.showProgressDialog();
        }
    }

    @Override
    public void onComplete(Object result, String resultString) {
        AttentionCompanyResponse response = (AttentionCompanyResponse) result;
        onGroupsResponse(response, resultString);
    }

    public void onGroupsResponse(AttentionCompanyResponse response, String resultString) {
        try {
            // A null resultString shows the failure toast, while a non-zero respCode is silently
            // ignored.
            if (resultString != null) {
                JSONObject json = new JSONObject(resultString);
                if (json.optInt("respCode") == 0) {
                    JSONObject data = json.optJSONObject("data");
                    List<Group> groups = JSON.parseArray(data.optString("companyGroups"), Group.class);
                    // The list is cleared in place rather than replaced, so an adapter already
                    // holding fragment.groups sees the new contents when notified.
                    if (fragment.groups != null && fragment.groups.size() > 0) {
                        fragment.groups.clear();
                    }
                    fragment.groups.addAll(groups);
                    fragment.groupListView.startRefresh();
                    // The adapter is built on the first successful load only; later loads just
                    // notify it.
                    if (fragment.groupAdapter == null) {
                        fragment.groupAdapter = new GroupListAdapter(fragment.groups, fragment.mAct);
                        fragment.groupListView.setAdapter(fragment.groupAdapter);
                    } else {
                        fragment.groupAdapter.notifyDataSetChanged();
                    }
                    // The fragment is set as the adapter's listener after every successful load,
                    // including the first.
                    fragment.groupAdapter.setListener(fragment);
                    fragment.groupListView.stopRefresh();
                    fragment.dismissProgressDialog();
                }
            } else {
                fragment.showToastCry("获取分组失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fragment.dismissProgressDialog();
        }
    }
}
