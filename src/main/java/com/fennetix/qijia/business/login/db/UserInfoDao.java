package com.fennetix.qijia.business.login.db;

import android.content.Context;

import com.fennetix.qijia.business.login.bean.LoginResponse.UserInfo;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Same wrapper pattern as IsLoginDao, for UserInfo rows; DbException always propagates to the
 * caller.
 */
public class UserInfoDao extends DatabaseHelper {

	public UserInfoDao(Context context) {
		super(context);
	}

	/**
	 * 保存一条
	 *
	 * @param userInfo
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public void saveUser(UserInfo userInfo) throws DbException {
		db.save(userInfo);
	}

	/**
	 * 更新或保存用户数据
	 * @param userInfo
	 * @throws DbException
	 */
	public void saveOrUpdateUser(UserInfo userInfo) throws DbException{
		// Unlike saveUser, this replaces an existing row that has the same id instead of adding
		// another one.
		db.saveOrUpdate(userInfo);
	}

	/**
	 * 添加依次保存
	 *
	 * @param list
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public void saveUserList(List<UserInfo> list) throws DbException {
		db.saveAll(list);
	}

	/**
	 * 查询所有
	 *
	 * @throws com.lidroid.xutils.exception.DbException
	 * @return 返回查询结果集合
	 */
	public List<UserInfo> findUsers() throws DbException {
		return db.findAll(UserInfo.class);
	}


	/**
	 * 查询第一个
	 *
	 * @return
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public UserInfo findFirstUser() throws DbException {
		return db.findFirst(UserInfo.class);
	}

	/**
	 * 查询是否存在
	 *
	 * @param id
	 * @return
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public boolean existsUser(String id) throws DbException {
		// Only tests whether a row with this id exists; no other fields are compared.
		return db.findById(UserInfo.class, id) != null;
	}

	/**
	 * 清空
	 *
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public boolean clearUsers() throws DbException {
		db.deleteAll(UserInfo.class);
		// Always returns true, because failures arrive as DbException.
		return true;
	}

	/**
	 * 按标题模糊搜索，并按类型过滤
	 *
	 * @param title
	 * @param type
	 * @return
	 * @throws DbException
	 */
	public List<UserInfo> searchUsers(String title, int type) throws DbException {
		// The title is wrapped in % on both sides, so "ab" matches any title containing "ab". An
		// empty title matches every row of the given type, and a null title becomes "%null%".
		return db.findAll(Selector.from(UserInfo.class)
				.where("title", "like", "%" + title + "%")
				.and("type", "=", type));
	}
}
