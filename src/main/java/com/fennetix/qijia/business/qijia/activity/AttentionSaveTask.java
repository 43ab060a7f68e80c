/*
 * Background job that removes an unfollowed company from the local attention cache and then
 * broadcasts refreshes of the attention list and tab. If the delete throws a DbException, the
 * broadcasts are skipped.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class AttentionSaveTask implements Runnable {
	final AllLinkEntActivity activity;
	final AttentionCompanyCache dao;
	final SimpleCompnayInfo info;

	AttentionSaveTask(AllLinkEntActivity act, AttentionCompanyCache cache,
			SimpleCompnayInfo companyInfo) {
		activity = act;
		dao = cache;
		info = companyInfo;
	}

	@Override
	public void run() {
		try {
			dao.delete(info);
			Utils.sendRefreshAttentionList(false);
			Utils.sendAttentionRefreshTab();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
