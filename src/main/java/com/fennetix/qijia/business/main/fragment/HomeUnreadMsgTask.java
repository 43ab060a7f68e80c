package com.fennetix.qijia.business.main.fragment;

import android.os.AsyncTask;

import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.business.msg.dao.MsgDao;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Counts the current user's unread messages in the message table and shows the count on the
 * message badge of the home tabs.
 */
class HomeUnreadMsgTask extends AsyncTask<Void, Void, Integer> {

    final HomeFragment fragment;

    HomeUnreadMsgTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // A DbException or a null list yields 0 rather than failing the task.
        int count = 0;
        try {
            // Read on the background thread; a new DAO is built from fragment.mAct on every run.
            List<MsgInfo> msgs = new MsgDao(fragment.mAct).loadMsgs();
            if (msgs != null) {
                for (MsgInfo msg : msgs) {
                    if (!msg.isRead()) {
                        count++;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        // onPostExecute runs on the main thread, so the badge view may be updated here.
        fragment.updateMessageBadge(count);
    }
}
