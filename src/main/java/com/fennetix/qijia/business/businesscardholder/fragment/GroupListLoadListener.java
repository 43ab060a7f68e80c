/*
 * Loads the group list for the edit-group page and reports the outcome. type chooses the feedback:
 * 3 shows a progress dialog before the request, and on success 0, 1 and 2 toast added, deleted and
 * edited while 3 shows nothing. The response is read from the raw JSON with org.json, and the
 * groups array inside data is parsed with fastjson.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.business.businesscardholder.bean.Group;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

import org.json.JSONObject;

class GroupListLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
	final EditGroupFragment fragment;
	final int type;

	GroupListLoadListener(EditGroupFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}
	
	@Override
	public void onComplete(Object result, String json) {
		handleGroupsResult((CardInfoResponse)result, json);
	}
	
	@Override
	public void onPreExecute() {
		if (type == 3) {
			fragment.showProgressDialog();
		}
	}
	
	public void handleGroupsResult(CardInfoResponse result, String json) {
		// Both the progress dialog and the pull-to-refresh indicator are stopped first, on every
		// outcome including exceptions.
		fragment.dismissProgressDialog();
		fragment.listGroups.stopRefresh();
    	try {
			if (json != null) {
				JSONObject jObj = new JSONObject(json);
				if (jObj.optInt("respCode") == 0) {
					JSONObject data = jObj.optJSONObject("data");
					List<Group> groups = JSON.parseArray(data.optString("groups"), Group.class);
					// The list is cleared and refilled in place, so anything holding the same list
					// reference sees the new groups.
					if (fragment.groups.size() > 0) fragment.groups.clear();
					fragment.groups.addAll(groups);
					
					fragment.groupAdapter.notifyDataSetChanged();
					
					if (type == 0) {
						fragment.showToastSmile("添加成功");
					} else if (type == 1) {
						fragment.showToastSmile("删除成功");
					} else if (type == 2) {
						fragment.showToastSmile("编辑成功");
					}
				} else {
					fragment.showToastCry(jObj.optString("respDesc"));
				}
			} else {
				fragment.showToastCry("获取分组失败!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
