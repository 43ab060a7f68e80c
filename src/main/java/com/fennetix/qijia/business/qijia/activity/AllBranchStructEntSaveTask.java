/*
 * Runnable that deletes one company from the attention cache and then sends the attention-list and
 * tab refresh notifications through Utils.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class AllBranchStructEntSaveTask implements Runnable {
    final AllBranchStructEntActivity branchActivity;
    final AttentionCompanyCache attentionDao;
    final SimpleCompnayInfo companyInfo;

    AllBranchStructEntSaveTask(AllBranchStructEntActivity branchActivity,
                               AttentionCompanyCache attentionDao, SimpleCompnayInfo companyInfo) {
        this.branchActivity = branchActivity;
        this.attentionDao = attentionDao;
        this.companyInfo = companyInfo;
    }

    @Override
    public void run() {
        try {
            // The refresh calls run only if delete returns normally. A DbException skips both
            // notifications and is only printed, so listeners are never told about a removal that
            // failed.
            attentionDao.delete(companyInfo);
            Utils.sendRefreshAttentionList(false);
            Utils.sendAttentionRefreshTab();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
