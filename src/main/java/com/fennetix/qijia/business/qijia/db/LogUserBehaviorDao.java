/*
 * Keeps a local log of user actions through the db field of DatabaseHelper. saveBehavior and
 * logVisit add rows, getAllBehaviors reads every row regardless of user, and clearBehaviors
 * deletes them all. logVisit builds a type-1 row for the current user, with the target id and the
 * time string from DateUtils.getCurrentTime. It does nothing when the application instance or user
 * info is missing.
 */
package com.fennetix.qijia.business.qijia.db;

import android.content.Context;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.LogUserBehavior;
import com.fennetix.qijia.utils.DateUtils;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class LogUserBehaviorDao extends DatabaseHelper {

    public LogUserBehaviorDao(Context context) {
        super(context);
    }

    public void saveBehavior(LogUserBehavior logUserBehavior) throws DbException {
        db.save(logUserBehavior);
    }


    public List<LogUserBehavior> getAllBehaviors() throws DbException {
        return db.findAll(LogUserBehavior.class);
    }

    public void clearBehaviors() throws DbException {
        db.deleteAll(LogUserBehavior.class);
    }

    /**
     * 企业加访问记录
     */
    public void logVisit(int targetId) throws DbException {
        if (FenneTixApplication.instance != null && FenneTixApplication.getUserInfo() != null) {
            // Only the user info object is checked, so the stored userId may still be null or
            // empty.
            String userId = FenneTixApplication.getUserInfo().getUserId();
            LogUserBehavior behavior = new LogUserBehavior();
            behavior.setUserId(userId);
            // Every row written by logVisit carries type 1.
            behavior.setType(1);
            behavior.setTargetId(targetId);
            behavior.setVisit_time_mobile_str(DateUtils.getCurrentTime());
            db.save(behavior);
        }
    }
}
