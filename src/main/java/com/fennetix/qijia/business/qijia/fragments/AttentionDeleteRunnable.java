/*
 * Removes one followed-company record from the local cache, then sends the two refresh broadcasts
 * so the followed list and tab can redraw.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class AttentionDeleteRunnable implements Runnable {
    final BranchStructSortedByDateFragment.BranchDateAdapter adapter;
    final AttentionCompanyCache dao;
    final SimpleCompnayInfo info;

    AttentionDeleteRunnable(BranchStructSortedByDateFragment.BranchDateAdapter adapter, AttentionCompanyCache dao, SimpleCompnayInfo info) {
        this.adapter = adapter;
        this.dao = dao;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            // The broadcasts go out only after the delete succeeds; a DbException skips both and
            // is just printed.
            this.dao.delete(this.info);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
