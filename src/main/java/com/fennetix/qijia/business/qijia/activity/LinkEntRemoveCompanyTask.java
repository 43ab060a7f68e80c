/*
 * Runnable that deletes one followed company from the local attention cache, then broadcasts a
 * refresh of the attention list and of the tab's count.
 */
package com.fennetix.qijia.business.qijia.activity;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

/** 删除单个公司 */
class LinkEntRemoveCompanyTask implements Runnable {

    final LinkEntByGroupFragment fragment;
    final AttentionCompanyCache dao;
    final SimpleCompnayInfo info;

    LinkEntRemoveCompanyTask(LinkEntByGroupFragment fragment, AttentionCompanyCache dao, SimpleCompnayInfo info) {
        this.fragment = fragment;
        this.dao = dao;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            // If the delete throws, the exception is logged and neither broadcast is sent.
            dao.delete(info);
            Utils.sendRefreshAttentionList(false);//通知关注列表刷新数据
            Utils.sendAttentionRefreshTab();//更新底部关注提示数量
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
