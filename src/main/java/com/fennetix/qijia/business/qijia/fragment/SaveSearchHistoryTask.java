/*
 * Runnable that saves a SearchEntFragment keyword as search history. The entry id is a hash of the
 * keyword, so the same keyword always yields the same id, and the save time is the current clock.
 * A broadcast then refreshes the search list, but a database error is printed and skips it.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.business.qijia.data.CompanySearchHistoryHelper;
import com.fennetix.qijia.utils.HashUtils;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

class SaveSearchHistoryTask implements Runnable {

	final SearchEntFragment fragment;
	final String keyword;
	
	SaveSearchHistoryTask(SearchEntFragment fragment,String keyword){
		this.fragment = fragment;
		this.keyword = keyword;
	}
	
    @Override
    public void run() {
        try {
            CompanySearchHistory history = new CompanySearchHistory();
            history.setName(keyword);
            history.setId(HashUtils.hash(keyword));
            history.setSaveTime(System.currentTimeMillis());

            CompanySearchHistoryHelper.saveHistory(fragment.mAct, history);

            Utils.sendRefreshSearchList();

        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
