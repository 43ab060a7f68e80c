/*
 * Runnable that stores one company in the browsing history, then posts a BrowsingHistorySavedEvent
 * on the default EventBus and broadcasts a scan-list refresh.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.business.qijia.event.BrowsingHistorySavedEvent;
import com.fennetix.qijia.framework.eventbus.EventBus;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class SaveBrowsingHistoryAndPostTask implements Runnable {
    final DetailHomeFragment fragment;
    final BrowsingHistoryDao dao;
    final BrowsingHistoryCompnayInfo info;

    SaveBrowsingHistoryAndPostTask(DetailHomeFragment fragment, BrowsingHistoryDao dao, BrowsingHistoryCompnayInfo info) {
        this.fragment = fragment;
        this.dao = dao;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            // Both notifications follow the save, so listeners hear of it only after the row is
            // written. A DbException skips both notifications.
            dao.saveHistory(info);
            EventBus.getDefault().post(new BrowsingHistorySavedEvent());
            Utils.sendRefreshScannList();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
