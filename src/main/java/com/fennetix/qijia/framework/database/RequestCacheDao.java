/*
 * Reads and writes RequestCache rows through the helper's DbUtils; database errors are thrown to
 * the caller.
 */
package com.fennetix.qijia.framework.database;

import android.content.Context;

import com.fennetix.qijia.framework.network.bean.RequestCache;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 网络请求缓存数据库
 * 
 * 
 */
public class RequestCacheDao extends DatabaseHelper {

	public RequestCacheDao(Context context) {
		super(context);
	}

	public void save(RequestCache entity) throws DbException {
		db.save(entity);
	}

	public void saveAll(List<RequestCache> entityList) throws DbException {
		db.saveAll(entityList);
	}

	public void update(RequestCache entity) throws DbException {
		// Writes only the content and saveTime columns of the entity's stored row; other columns
		// keep their stored values.
		db.update(entity, "content", "saveTime");
	}

	public List<RequestCache> findAll() throws DbException {
		return db.findAll(RequestCache.class);
	}

	public RequestCache findByUrl(String url) throws DbException {
		return db.findFirst(Selector.from(RequestCache.class).where("url", "=", url));
	}

	/**
	 * Returns true whenever it returns normally; a failure throws instead.
	 */
	public boolean deleteAll() throws DbException {
		db.deleteAll(RequestCache.class);
		return true;
	}

	public List<RequestCache> findByTitle(String title) throws DbException {
		// Wraps the title in % for a substring match, so "book" finds "a book list"; a % or _
		// inside the title also acts as a wildcard.
		return db.findAll(Selector.from(RequestCache.class).where("title", "like", "%" + title + "%"));
	}

}
