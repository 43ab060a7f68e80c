package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

/**
 * Saves a followed company to the local cache, then merges server fields from the response JSON
 * and saves again.
 */
class AttentionInfoUpdateTask implements Runnable {
	final AllLinkEntActivity activity;
	final AttentionCompanyCache dao;
	final SimpleCompnayInfo info;
	final String json;

	AttentionInfoUpdateTask(AllLinkEntActivity act, AttentionCompanyCache cache,
			SimpleCompnayInfo cironIn, String json2) {
		activity = act;
		dao = cache;
		info = cironIn;
		json = json2;
	}

	@Override
	public void run() {
		try {
			// The first save stores the record before the JSON is parsed, so a parse failure still
			// leaves it cached without the extra fields.
			dao.saveOrUpdate(info);
			JSONObject ja = new JSONObject(json);
			String jsonData = ja.getString("data");
			SimpleCompnayInfo si = JsonUtils.fromJson(jsonData,
					SimpleCompnayInfo.class);
			// Only non-null server fields overwrite the local ones, so missing fields keep their
			// earlier values.
			if (si.getAttentionTimeStr() != null) {
				info.setAttentionTimeStr(si.getAttentionTimeStr());
			}
			if (si.getAttentionTimeStr_ymd() != null) {
				info.setAttentionTimeStr_ymd(si.getAttentionTimeStr_ymd());
			}
			if (si.getUpdateTimeStr() != null) {
				info.setUpdateTimeStr(si.getUpdateTimeStr());
			}
			if (si.getCompanyDescription() != null) {
				info.setCompanyDescription(si.getCompanyDescription());
			}
			if (si.getFei_entname_py() != null) {
				info.setFei_entname_py(si.getFei_entname_py());
			}

			dao.update(info);
			// Other screens are refreshed only after the second update succeeds.
			Utils.sendRefreshAttentionList(false);
			Utils.sendAttentionRefreshTab();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
