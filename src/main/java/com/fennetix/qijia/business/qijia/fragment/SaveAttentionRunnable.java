/*
 * Removes a company from the local attention cache, then broadcasts refreshes of the attention
 * list and tab. A database error is printed and swallowed, and it also skips both broadcasts
 * because they come after the delete.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class SaveAttentionRunnable implements Runnable {
  final CompanyDetailFragment fragment;
  final AttentionCompanyCache attentionManager;
  final SimpleCompnayInfo companyInfo;

  SaveAttentionRunnable(CompanyDetailFragment fragment,
      AttentionCompanyCache attentionManager, SimpleCompnayInfo companyInfo) {
    this.fragment = fragment;
    this.attentionManager = attentionManager;
    this.companyInfo = companyInfo;
  }

  @Override
  public void run() {
    try {
      attentionManager.delete(companyInfo);
      Utils.sendRefreshAttentionList(false);
      Utils.sendAttentionRefreshTab();
    } catch (DbException e) {
      e.printStackTrace();
    }
  }

}
