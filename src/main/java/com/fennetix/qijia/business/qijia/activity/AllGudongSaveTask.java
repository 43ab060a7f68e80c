/*
 * Runnable that removes one company from the attention cache and, only after the delete returns,
 * sends the attention-list and tab refresh notifications through Utils.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class AllGudongSaveTask implements Runnable {
    final AllGudongActivity gudongActivity;
    final AttentionCompanyCache attentionDao;
    final SimpleCompnayInfo companyInfo;

    AllGudongSaveTask(AllGudongActivity gudongActivity, AttentionCompanyCache attentionDao,
                      SimpleCompnayInfo companyInfo) {
        this.gudongActivity = gudongActivity;
        this.attentionDao = attentionDao;
        this.companyInfo = companyInfo;
    }

    @Override
    public void run() {
        try {
            // A DbException from delete is printed and skips both notifications, so listeners only
            // hear about removals that completed.
            attentionDao.delete(companyInfo);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
