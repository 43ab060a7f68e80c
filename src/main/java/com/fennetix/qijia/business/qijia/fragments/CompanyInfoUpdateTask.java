/*
 * Runnable that saves a followed company to the cache, copies server-supplied timestamps,
 * description and name pinyin from the reply's data object onto it, writes it again, and
 * broadcasts refreshes of the followed list and tab.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.JsonUtils;
import com.fennetix.qijia.utils.Utils;

import org.json.JSONObject;

class CompanyInfoUpdateTask implements Runnable {
	final AllLinkEntByDate fragment;
	final AttentionCompanyCache store;
	final SimpleCompnayInfo company;
	final String json;

	CompanyInfoUpdateTask(AllLinkEntByDate fragment, AttentionCompanyCache store, SimpleCompnayInfo company, String json) {
		this.fragment = fragment;
		this.store = store;
		this.company = company;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			// The company is saved before the reply is parsed, so a parse error still leaves the
			// first saved version in the cache; the exception skips the second write and both
			// broadcasts.
			store.saveOrUpdate(company);
			JSONObject dataObject = new JSONObject(json);
			SimpleCompnayInfo entInfo = JsonUtils.fromJson(dataObject.getString("data"), SimpleCompnayInfo.class);
			// Only non-null fields from the reply overwrite the company's values, and null fields
			// keep what it already had.
			if (entInfo.getAttentionTimeStr() != null) {
				company.setAttentionTimeStr(entInfo.getAttentionTimeStr());
			}
			if (entInfo.getAttentionTimeStr_ymd() != null) {
				company.setAttentionTimeStr_ymd(entInfo.getAttentionTimeStr_ymd());
			}
			if (entInfo.getUpdateTimeStr() != null) {
				company.setUpdateTimeStr(entInfo.getUpdateTimeStr());
			}
			if (entInfo.getCompanyDescription() != null) {
				company.setCompanyDescription(entInfo.getCompanyDescription());
			}
			if (entInfo.getFei_entname_py() != null) {
				company.setFei_entname_py(entInfo.getFei_entname_py());
			}
			store.update(company);
			Utils.sendRefreshAttentionList(false);
			Utils.sendAttentionRefreshTab();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
