/*
 * Stores and queries company records in the local database through the inherited db handle, and
 * every failure reaches the caller as an xUtils DbException. Saving, loading and clearing work on
 * the SimpleCompnayInfo table, while the id lookup and the text search read the CommonCompanyInfo
 * table.
 */
package com.fennetix.qijia.business.attentioncompany.dao;

import android.content.Context;

import com.fennetix.qijia.business.qijia.bean.CommonCompanyInfo;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.database.DatabaseHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class AttentionCompanyDao extends DatabaseHelper
{
	/**
	 * 构造器
	 */
	public AttentionCompanyDao(Context context)
	{
		super(context);
	}

	/**
	 * 保存数据
	 */
	public void saveCompany(SimpleCompnayInfo company) throws DbException
	{
		db.save(company);
	}

	public void saveCompanies(List<SimpleCompnayInfo> companies) throws DbException
	{
		// A null list is skipped, so nothing is written and no exception is raised.
		if (companies != null)
		{
			db.saveAll(companies);
		}
	}

	/**
	 * 加载数据
	 */
	public List<SimpleCompnayInfo> loadAllCompanies() throws DbException
	{
		return db.findAll(SimpleCompnayInfo.class);
	}

	public boolean hasCompany(String id) throws DbException
	{
		boolean has = true;
		CommonCompanyInfo company = db.findById(CommonCompanyInfo.class, id);
		if (company == null)
		{
			has = false;
		}
		return has;
	}

	/**
	 * Returns true whenever deleteAll completes; a failure leaves by throwing instead.
	 */
	public boolean clearAllCompanies() throws DbException
	{
		db.deleteAll(SimpleCompnayInfo.class);
		return true;
	}

	/**
	 * 根据输入文字匹配数据
	 * 
	 * @param search
	 *            输入框的内容
	 * @param searchType
	 *            搜索的种类
	 * @return 返回匹配到的结果
	 */
	public List<SimpleCompnayInfo> searchCompanies(String search, int searchType) throws DbException
	{
		// The input is wrapped in percent signs, so "abc" matches any title containing it, and an
		// empty search matches every non-null title of the given type.
		return db.findAll(Selector.from(CommonCompanyInfo.class).where("title", "like", "%" + search + "%").and("type",
				"=", searchType));
	}
}
