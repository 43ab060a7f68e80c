/*
 * Saves, queries and deletes MsgInfo rows through the db handle inherited from DatabaseHelper.
 * Most methods let DbException reach the caller; markRead and insertWelcome print it and return
 * normally. Rows with userId "0" belong to every user. loadMsgs always includes them, and
 * insertWelcome stores its greeting that way.
 */
package com.fennetix.qijia.business.msg.dao;

import android.content.Context;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.fennetix.qijia.utils.DateUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MsgDao extends DatabaseHelper {

	public MsgDao(Context context) {
		super(context);
	}

	public void save(MsgInfo bean) throws DbException {
		db.save(bean);

	}

	public void saveAll(List<MsgInfo> datas) throws DbException {
		db.saveAll(datas);
	}

	/**
	 * For a logged-in user, returns that user's rows plus the shared "0" rows. With no user, it
	 * returns only the shared rows.
	 */
	public List<MsgInfo> loadMsgs() throws DbException {
		FenneTixApplication application = FenneTixApplication.instance;
		LoginResponse.UserInfo  userInfo = application.getUserInfo();
		if(userInfo!=null){
			return db.findAll(Selector.from(MsgInfo.class).where("userId",
					"=", userInfo.getUserId()).or("userId", "=", "0"));
		}else{
			return db.findAll(Selector.from(MsgInfo.class).where("userId",
					"=", "0"));
		}
		
	}

	public boolean exists(String msgId) throws DbException {
		return db.findById(MsgInfo.class, msgId) != null;
	}

	public boolean deleteAll() throws DbException {
		db.deleteAll(MsgInfo.class);
		return true;
	}

	public List<MsgInfo> searchByTitle(String text) throws DbException {
		// The text is wrapped in % wildcards, so any title containing it matches. A % or _ inside
		// the text also acts as a wildcard.
		return db.findAll(Selector.from(MsgInfo.class).where("title", "like",
				"%" + text + "%"));
	}

	public boolean deleteById(String msgID) throws DbException {
		boolean isFinish = false;
		if (exists(msgID)) {
			MsgInfo info = db.findById(MsgInfo.class, msgID);
			db.delete(info);
			isFinish = true;
		} else {
			isFinish = false;
		}
		return isFinish;
	}
	
	public void markRead(MsgInfo info){
		try {
			// Only the isRead column is written, so any other fields changed on info in memory are
			// not saved.
			db.update(info, WhereBuilder.b("id", "=",info.getId()), "isRead");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void insertWelcome(){
		MsgInfo info = new MsgInfo();
		info.setUserid("0");
		info.setTitle("云帆欢迎您");
		info.setAlert("云帆欢迎您");
		info.setTime(DateUtils.getCurrentTime());
		info.setId("-1"); 
		try {
			// With the fixed id "-1" and saveOrUpdate, repeated calls overwrite the one greeting
			// row instead of adding copies.
			db.saveOrUpdate(info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
