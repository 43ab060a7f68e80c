package com.fennetix.qijia.business.login.db;

import android.content.Context;

import com.fennetix.qijia.business.login.bean.IsLogin;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * Thin wrapper over the inherited db for IsLogin rows; every method passes DbException on to the
 * caller.
 */
public class IsLoginDao extends DatabaseHelper{
	
	public IsLoginDao(Context context) {
		super(context);
	}

	/**
	 * 保存一条
	 * @param login
	 * @throws com.lidroid.xutils.exception.DbException
	 */
    public void saveLogin(IsLogin login) throws DbException {
        db.save(login);
    }

	/**
	 * 添加依次保存
	 * @param list
	 * @throws DbException
	 */
	public void saveLoginList(List<IsLogin> list) throws DbException {
		db.saveAll(list);
	}

	/**
	 * 查询所有
	 *
	 * @throws DbException
	 * @return 返回查询结果集合
	 */
	public List<IsLogin> findLogins() throws DbException {
		return db.findAll(IsLogin.class);
	}


    /**
     * 查询第一个
     * @return
     * @throws DbException
     */
    public IsLogin findFirstLogin() throws DbException {
        return db.findFirst(IsLogin.class);
    }

	/**
	 * 查询是否存在
	 * @param login
	 * @return
	 * @throws DbException
     */
	public boolean existsLogin(IsLogin login) throws DbException {
		// Matches on login.id only and ignores isLogin. A null login throws NullPointerException
		// before any query runs.
		return db.findById(IsLogin.class,login.id) != null;
	}

	/**
	 * 清空
	 * @throws DbException
	 */
	public boolean clearLogins() throws DbException {
		db.deleteAll(IsLogin.class);
		// Always returns true, because a failed delete surfaces as DbException instead.
		return true;
	}
}
