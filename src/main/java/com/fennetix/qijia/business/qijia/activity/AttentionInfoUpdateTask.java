/*
 * Background job that stores a followed company in the local attention cache. It then merges
 * server-side fields from the follow reply into that entry, stores it again, and broadcasts
 * refreshes of the attention list and tab.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class AttentionInfoUpdateTask implements Runnable {
	final AllLinkEntActivity activity;
	final AttentionCompanyCache dao;
	final SimpleCompnayInfo info;
	final String json;

	AttentionInfoUpdateTask(AllLinkEntActivity act, AttentionCompanyCache cache,
			SimpleCompnayInfo companyInfo, String responseJson) {
		activity = act;
		dao = cache;
		info = companyInfo;
		json = responseJson;
	}

	@Override
	public void run() {
		try {
			// The first write happens before parsing. If the reply cannot be parsed, the entry
			// stays saved without server fields, and no refresh is broadcast because any exception
			// ends the run.
			dao.saveOrUpdate(info);
			JSONObject reply = new JSONObject(json);
			String jsonData = reply.getString("data");
			SimpleCompnayInfo serverInfo = JsonUtils.fromJson(jsonData,
					SimpleCompnayInfo.class);
			// Only non-null server values overwrite local ones, so a field missing from the reply
			// keeps its local value.
			if (serverInfo.getAttentionTimeStr() != null) {
				info.setAttentionTimeStr(serverInfo.getAttentionTimeStr());
			}
			if (serverInfo.getAttentionTimeStr_ymd() != null) {
				info.setAttentionTimeStr_ymd(serverInfo.getAttentionTimeStr_ymd());
			}
			if (serverInfo.getUpdateTimeStr() != null) {
				info.setUpdateTimeStr(serverInfo.getUpdateTimeStr());
			}
			if (serverInfo.getCompanyDescription() != null) {
				info.setCompanyDescription(serverInfo.getCompanyDescription());
			}
			if (serverInfo.getFei_entname_py() != null) {
				info.setFei_entname_py(serverInfo.getFei_entname_py());
			}

			dao.update(info);
			Utils.sendRefreshAttentionList(false);
			Utils.sendAttentionRefreshTab();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
