/*
 * Stores company browsing-history rows through the db field of DatabaseHelper, scoped to the user
 * from FenneTixApplication.getUserInfo. The list queries and clearHistory filter by userId and
 * order by time newest first. With no user or an empty user id, reads return null and saveHistory
 * and clearHistory change nothing. saveHistory looks up rows by lcid to choose between insert and
 * update, and stamps the current time and user id either way. hasHistory and removeHistory work by
 * primary key and ignore the user.
 */
package com.fennetix.qijia.business.qijia.db;

import android.content.Context;
import android.text.TextUtils;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class BrowsingHistoryDao extends DatabaseHelper {

    public BrowsingHistoryDao(Context context) {
        super(context);
    }

    public void saveHistory(BrowsingHistoryCompnayInfo browsingHistory) throws DbException {
        // The lcid lookup is not filtered by user, so a row stored under any user turns this save
        // into an update instead of an insert.
        List<BrowsingHistoryCompnayInfo> list = getHistoryByLcid(browsingHistory.getLcid() + "");
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            if (list == null || list.size() == 0) {
                browsingHistory.setTime(System.currentTimeMillis());
                browsingHistory.setUserId(loginResponse.getUserId());
                getHistoryList();
                db.save(browsingHistory);
            } else {
                browsingHistory.setTime(System.currentTimeMillis());
                browsingHistory.setUserId(loginResponse.getUserId());
                // Refreshing time on update moves the entry to the front of the newest-first
                // lists.
                db.update(browsingHistory);
            }
        }
    }

    /**
     * Rows are written exactly as given, with no user id or time set, so they appear in
     * user-filtered queries only if userId was already filled in.
     */
    public void saveAllHistory(List<BrowsingHistoryCompnayInfo> browsingHistoryList) throws DbException {
        db.saveAll(browsingHistoryList);
    }

    public List<BrowsingHistoryCompnayInfo> getHistoryList() throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            return (db.findAll(Selector.from(BrowsingHistoryCompnayInfo.class).where("userId", "=", loginResponse.getUserId()).orderBy("time", true)));
        }
        return null;
    }

    public boolean hasHistory(String key) throws DbException {
        return db.findById(BrowsingHistoryCompnayInfo.class, key) != null ? true : false;
    }

    public boolean clearHistory() throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            db.delete(BrowsingHistoryCompnayInfo.class, WhereBuilder.b("userId", "=", loginResponse.getUserId()));
        }
        // Returns true even when no user is logged in and nothing was deleted.
        return true;
    }

    public List<BrowsingHistoryCompnayInfo> getHistoryByType(String type) throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        List<BrowsingHistoryCompnayInfo> list = null;
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            db.findAll(BrowsingHistoryCompnayInfo.class);

            list = db.findAll(Selector.from(BrowsingHistoryCompnayInfo.class).where("type", "=", type).and("userId", "=", loginResponse.getUserId()).orderBy("time", true));
        }
        return list;
    }

    public List<BrowsingHistoryCompnayInfo> getRecentHistoryByType(String type) throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        List<BrowsingHistoryCompnayInfo> list = null;
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            db.findAll(BrowsingHistoryCompnayInfo.class);

            // Same filter as getHistoryByType, but capped at the 20 newest rows.
            list = db.findAll(Selector.from(BrowsingHistoryCompnayInfo.class).where("type", "=", type).and("userId", "=", loginResponse.getUserId()).orderBy("time", true).limit(20));
        }
        return list;
    }

    public List<BrowsingHistoryCompnayInfo> getHistoryPage(String type, int pageIndex) throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        List<BrowsingHistoryCompnayInfo> list = null;
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            db.findAll(BrowsingHistoryCompnayInfo.class);

            // pageIndex is zero-based with 20 rows per page: page 0 covers rows 0 to 19 and page 2
            // starts at offset 40.
            list = db.findAll(Selector.from(BrowsingHistoryCompnayInfo.class).where("type", "=", type).and("userId", "=", loginResponse.getUserId()).orderBy("time", true).limit(20).offset(pageIndex * 20));
        }
        return list;
    }

    public List<BrowsingHistoryCompnayInfo> getHistoryByLcid(String lcid) throws DbException {
        FenneTixApplication application = FenneTixApplication.instance;
        LoginResponse.UserInfo loginResponse = FenneTixApplication.getUserInfo();
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getUserId())) {
            // The logged-in check gates the call, but the query matches lcid alone, across all
            // users.
            return (db.findAll(Selector.from(BrowsingHistoryCompnayInfo.class).where("lcid", "=", lcid)));
        }
        return null;
    }

    public boolean removeHistory(String lcid) throws DbException {
        boolean removed = false;
        // Returns false when no row has that primary key, otherwise loads the row and deletes it.
        if (hasHistory(lcid)) {
            BrowsingHistoryCompnayInfo history = db.findById(BrowsingHistoryCompnayInfo.class, lcid);
            db.delete(history);
            removed = true;
        }
        return removed;
    }
}
