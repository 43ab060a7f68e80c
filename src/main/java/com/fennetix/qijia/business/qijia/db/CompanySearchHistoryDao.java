/*
 * Stores company search-history entries per logged-in user through the db field of DatabaseHelper.
 * saveHistory tags each entry with the current user id before saving. The page, recent, all,
 * by-name and clear operations filter by that id, returning null or changing nothing when no user
 * id is available. Lists are ordered by saveTime newest first. findHistoryByName and
 * updateHistoryTime let an existing entry be moved up by rewriting only its saveTime.
 */
package com.fennetix.qijia.business.qijia.db;

import android.content.Context;
import android.text.TextUtils;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class CompanySearchHistoryDao extends DatabaseHelper {

    public CompanySearchHistoryDao(Context context) {
        super(context);
    }

    public void saveHistory(CompanySearchHistory searchHistory) throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            searchHistory.setUserId(loginResponse.getUserId());
            // saveTime is not set here, so the entry's place in the saveTime-ordered lists depends
            // on the value the caller put in it.
            db.save(searchHistory);
        }
    }

    public void saveAllHistory(List<CompanySearchHistory> searchHistoryList) throws DbException {
        // No user id is set, so these entries appear in the filtered queries only if userId is
        // already filled in.
        db.saveAll(searchHistoryList);
    }

    public List<CompanySearchHistory> getHistoryPage(int pageIndex) throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            // pageIndex is zero-based with 20 per page: page 1 returns rows 20 to 39 of the
            // newest-first list.
            return db.findAll(Selector.from(CompanySearchHistory.class).where("userId", "=", loginResponse.getUserId()).orderBy("saveTime", true).limit(20).offset(pageIndex * 20));
        }
        return null;
    }

    public List<CompanySearchHistory> getRecentHistory() throws DbException {
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            // Equivalent to page 0 of getHistoryPage.
            return db.findAll(Selector.from(CompanySearchHistory.class).where("userId", "=", loginResponse.getUserId()).orderBy("saveTime", true).limit(20));
        }
        return null;
    }

    public List<CompanySearchHistory> getAllHistory() throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            return db.findAll(Selector.from(CompanySearchHistory.class).where("userId", "=", loginResponse.getUserId()).orderBy("saveTime", true));
        }
        return null;
    }


    public boolean hasHistory(String key) throws DbException {
        // Looks up by primary key only, regardless of which user saved the entry.
        return db.findById(CompanySearchHistory.class, key) != null ? true : false;
    }

    public CompanySearchHistory findHistoryByName(String name) throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            // Returns the first matching entry for this user, or null if there is none.
            return db.findFirst(Selector.from(CompanySearchHistory.class).where("name", "=", name).and("userId", "=", loginResponse.getUserId()));
        }
        return null;
    }

    public boolean clearHistory() throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            db.delete(CompanySearchHistory.class, WhereBuilder.b("userId", "=", loginResponse.getUserId()));
        }
        // Returns true whether or not anything was deleted.
        return true;
    }

    public boolean removeHistory(String key) throws DbException {
        boolean removed = false;
        if (hasHistory(key)) {
            CompanySearchHistory history = db.findById(CompanySearchHistory.class, key);
            db.delete(history);
            removed = true;
        }
        return removed;
    }

    public void updateHistoryTime(CompanySearchHistory searchHistory) throws DbException {
        // Only the saveTime column is written, so other changed fields on the passed object are
        // not stored.
        db.update(searchHistory, "saveTime");
    }
}
