/*
 * On pull-to-refresh of the company list, it only requests a card refresh through Utils.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    PullRefreshListener(CardInfoCompanyFragment fragmentNew){
        this.fragment=fragmentNew;
    }
    
    final CardInfoCompanyFragment fragment;
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The refresh view is not stopped here; this call is the only thing the pull does.
        Utils.sendRefreshCardInfoCopy();
    }

}
