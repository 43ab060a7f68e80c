/*
 * Runnable that saves one company to the browsing history and then requests a scan-list refresh,
 * without the EventBus post made by SaveBrowsingHistoryAndPostTask.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class SaveBrowsingHistoryTask implements Runnable {
    final DetailHomeFragment fragment;
    final BrowsingHistoryDao dao;
    final BrowsingHistoryCompnayInfo info;

    SaveBrowsingHistoryTask(DetailHomeFragment fragment, BrowsingHistoryDao dao, BrowsingHistoryCompnayInfo info) {
        this.fragment = fragment;
        this.dao = dao;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            // If saveHistory throws a DbException, the refresh is skipped and the error is only
            // logged.
            dao.saveHistory(info);
            Utils.sendRefreshScannList();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
