/*
 * Runnable that removes one company from the followed-company cache and then sends broadcasts to
 * refresh the followed list and its tab.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class AttentionSaveTask implements Runnable {
	final AllLinkEntByDate fragment;
	final AttentionCompanyCache store;
	final SimpleCompnayInfo company;

	AttentionSaveTask(AllLinkEntByDate fragment, AttentionCompanyCache store, SimpleCompnayInfo company) {
		this.fragment = fragment;
		this.store = store;
		this.company = company;
	}

	@Override
	public void run() {
		try {
			// The broadcasts go out only if the delete succeeds; a database error skips them and
			// is just printed.
			store.delete(company);
			Utils.sendRefreshAttentionList(false);
			Utils.sendAttentionRefreshTab();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
