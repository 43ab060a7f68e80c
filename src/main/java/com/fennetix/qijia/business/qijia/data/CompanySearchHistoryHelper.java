/*
 * Stores and reads company search history through CompanySearchHistoryDao. Each public static
 * method builds a new helper, and with it a new DAO, from the given Context, runs one operation
 * and passes any DbException to the caller. Entries are keyed by name, so saving a name that is
 * already stored refreshes that entry's time instead of adding a duplicate.
 */
package com.fennetix.qijia.business.qijia.data;

import android.content.Context;

import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.business.qijia.db.CompanySearchHistoryDao;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CompanySearchHistoryHelper {

    private CompanySearchHistoryHelper(Context mContext) {
        historyDao = new CompanySearchHistoryDao(mContext);
    }

    private CompanySearchHistoryDao historyDao;

    public static void saveHistory(Context mContext, CompanySearchHistory history) throws DbException {
        new CompanySearchHistoryHelper(mContext).saveOrUpdate(history);
    }

    /**
     * When a row with the same name exists, only its save time is set to now and written, and the
     * other fields of the passed history are dropped. For example, saving "A" twice leaves one "A"
     * row that carries the time of the second save.
     */
    private void saveOrUpdate(CompanySearchHistory history) throws DbException {
        CompanySearchHistory stored = historyDao.findHistoryByName(history.getName());
        if(null==stored){
            historyDao.getAllHistory();
            historyDao.saveHistory(history);
        }else {
            stored.setSaveTime(System.currentTimeMillis());
            historyDao.updateHistoryTime(stored);
        }
    }


    public static List<CompanySearchHistory> getAll(Context mContext) throws DbException {
        return new CompanySearchHistoryHelper(mContext).queryAll();
    }

    private List<CompanySearchHistory> queryAll() throws DbException {
        return historyDao != null ? historyDao.getAllHistory() : null;
    }

    public static List<CompanySearchHistory> getRecent(Context mContext,int page) throws DbException {
        return new CompanySearchHistoryHelper(mContext).queryRecent(page);
    }

    private List<CompanySearchHistory> queryRecent(int page) throws DbException {
        return historyDao != null ? historyDao.getHistoryPage(page) : null;
    }
    
    public static List<CompanySearchHistory> getRecentHistory(Context context) throws DbException {
        return new CompanySearchHistoryHelper(context).queryRecentHistory();
    }
    /**
     * Returns the DAO's recent history.
     */
    private List<CompanySearchHistory> queryRecentHistory() throws DbException {
        return historyDao != null ? historyDao.getRecentHistory() : null;
    }
}
