package com.fennetix.qijia.business.msg.bean;

import java.io.Serializable;

/**
 * One push message as MsgDao stores it (table of MsgInfo in taoshu.db) and the message list shows
 * it. The id is the push notification id ("-1" for the welcome row); userId is the user the
 * message came for ("0": every user).
 */
public class MsgInfo implements Serializable {

    /**
     * Fixed at 1, so stored or passed copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Ids are strings, so "-1" and "0" must be compared as text.
     */
    private String id;
    private String userId;
    private String title;
    private String alert;
    private String time;
    /**
     * HomeUnreadMsgTask counts the rows where this is false as unread.
     */
    private boolean isRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userId;
    }

    public void setUserid(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
