/*
 * Runnable that removes a company from the local attention cache and then broadcasts refreshes of
 * the attention list and tab.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class SaveAttentionCompanyTask implements Runnable {
    final DetailHomeFragment fragment;
    final AttentionCompanyCache dao;
    final SimpleCompnayInfo info;

    SaveAttentionCompanyTask(DetailHomeFragment fragment, AttentionCompanyCache dao, SimpleCompnayInfo info) {
        this.fragment = fragment;
        this.dao = dao;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            // The broadcasts run only if delete succeeds; a DbException skips them and is only
            // logged.
            dao.delete(info);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
