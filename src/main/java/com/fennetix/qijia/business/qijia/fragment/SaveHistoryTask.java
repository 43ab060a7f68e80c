/*
 * Runnable that stores one company in the browsing history. It then notifies listeners through an
 * EventBus event and a scan-list refresh broadcast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.business.qijia.event.BrowsingHistoryEvent;
import com.fennetix.qijia.framework.eventbus.EventBus;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

/**
 * 保存浏览历史记录
 */
class SaveHistoryTask implements Runnable {

	private final CompanyDetailFragment fragment;
	private final BrowsingHistoryDao dao;
	private final BrowsingHistoryCompnayInfo info;

	SaveHistoryTask(CompanyDetailFragment frag, BrowsingHistoryDao dao,
			BrowsingHistoryCompnayInfo info) {
		this.fragment = frag;
		this.dao = dao;
		this.info = info;
	}

	@Override
	public void run() {
		// Both notifications follow the save inside the try, so a DbException skips them and is
		// only logged.
		try {
			dao.saveHistory(info);
			// 更新最近浏览
			EventBus.getDefault().post(new BrowsingHistoryEvent());
			// 发送广播刷新列表
			Utils.sendRefreshScannList();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
