/*
 * Refreshes only the group list of CardInfoMainFragment from a groups response, with no progress
 * dialog. The raw JSON text is parsed, fragment.groups is replaced with data.groups, and
 * groupAdapter is notified. A non-zero respCode shows respDesc, and a null body shows a fixed
 * failure toast. Any exception during handling is caught and only printed, without a toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONObject;

class GroupListListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoMainFragment fragment;

    GroupListListener(CardInfoMainFragment cardinfomainfragment) {
        fragment = cardinfomainfragment;
    }

    @Override
    public void onComplete(Object result, String content) {
        handleGroupsResponse((CardInfoResponse) result, content);
    }

    @Override
    public void onPreExecute() {}

    public void handleGroupsResponse(CardInfoResponse response, String result) {
        List groups;
        try {
            if (result != null) {
                JSONObject all = new JSONObject(result);
                // optInt gives 0 for a missing respCode, so such a body takes the success branch.
                int respCode = all.optInt("respCode");
                if (respCode == 0) {
                    all = all.optJSONObject("data");
                    groups = JSON.parseArray(all.optString("groups"), Group.class);
                    // Groups are cleared before the new ones are added, so an exception after this
                    // point can leave the list empty.
                    if (fragment.groups.size() > 0)
                        fragment.groups.clear();
                    fragment.groups.addAll(groups);
                    fragment.groupAdapter.notifyDataSetChanged();
                } else {
                    String msg = all.optString("respDesc");
                    fragment.showToastCry(msg);
                }
            } else {
                fragment.showToastCry("\u66f4\u65b0\u5206\u7ec4\u5931\u8d25!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
