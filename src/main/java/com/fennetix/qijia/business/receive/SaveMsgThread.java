package com.fennetix.qijia.business.receive;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.business.msg.dao.MsgDao;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

/**
 * Stores a received push message for the current user ("0" when nobody is logged in) off the main
 * thread, then tells the message list through the "MSGRECEIVED" broadcast.
 */
class SaveMsgThread extends Thread {

    final MyReceiver receiver;
    final MsgInfo msgInfo;
    final MsgDao msgDao;

    SaveMsgThread(MyReceiver receiver, MsgInfo msgInfo, MsgDao msgDao) {
        this.receiver = receiver;
        this.msgInfo = msgInfo;
        this.msgDao = msgDao;
    }

    @Override
    public void run() {
        LoginResponse.UserInfo userInfo = FenneTixApplication.getUserInfo();
        // Messages received while nobody is logged in are stored under user id "0".
        msgInfo.setUserid(userInfo != null ? userInfo.getUserId() : "0");
        try {
            msgDao.save(msgInfo);
        } catch (DbException e) {
            e.printStackTrace();
            // A failed save sends no broadcast, so the list is told only about messages that were
            // stored.
            return;
        }
        Utils.sendMsgReceived();
    }
}
