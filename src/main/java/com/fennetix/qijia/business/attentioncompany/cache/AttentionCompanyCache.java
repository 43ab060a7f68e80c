/*
 * Stores SimpleCompnayInfo rows through the xUtils db handle inherited from DatabaseHelper. The
 * write methods do nothing when db is null, while the three query methods use db directly. Unread
 * state lives in the isRead column as the string "0", which is set on save when missing and is
 * matched by the unread queries.
 */
package com.fennetix.qijia.business.attentioncompany.cache;

import android.content.Context;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class AttentionCompanyCache extends DatabaseHelper{

	public AttentionCompanyCache(Context context) {
		super(context);
	}
	
	public void saveOrUpdate(SimpleCompnayInfo company) throws DbException {
		if (db != null) {
			// Defaulting a null isRead to "0" makes each newly saved entry appear in countUnread
			// and listUnread.
			if(company.getIsRead()==null){
				company.setIsRead("0");
			}
			db.saveOrUpdate(company);
		}
	}

	public void delete(SimpleCompnayInfo company) throws DbException {
		if (db != null) {
			db.delete(company);
		}
	}

	public void update(SimpleCompnayInfo company) throws DbException {
		if (db != null) {
			db.update(company);
		}
	}

	public void deleteAll(List<SimpleCompnayInfo> companies) throws DbException {
		if (db != null) {
			db.deleteAll(companies);
		}
	}

	public void clearTable() throws DbException {
		if (db != null) {
			// Drops the whole table rather than deleting its rows.
			db.dropTable(SimpleCompnayInfo.class);
		}
	}

	public void saveAll(List<SimpleCompnayInfo> companies) throws DbException {
		if (db != null) {
			db.saveAll(companies);
		}
	}

	public List<SimpleCompnayInfo> listByAttentionTime()throws DbException  {
		
		// The true argument requests descending order on attentionTimeStr, compared as the stored
		// values.
		return db.findAll(Selector.from(SimpleCompnayInfo.class).orderBy("attentionTimeStr",true));
	}

	public int countUnread() throws DbException{
		List<SimpleCompnayInfo> list = db.findAll(Selector.from(SimpleCompnayInfo.class).where(WhereBuilder.b("isRead","=","0")));
		// Loads every unread row just to count them; a null result counts as 0.
		return list==null?0:list.size();
	}
	
	public List<SimpleCompnayInfo> listUnread()throws DbException{
		return db.findAll(Selector.from(SimpleCompnayInfo.class).where(WhereBuilder.b("isRead","=","0")));
	}
	
}
