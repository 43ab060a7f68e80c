/*
 * Decides whether a page, named by its class name, may be opened by the current user. getInstance
 * lazily builds one shared manager whose list starts with three fragment class names, and
 * addClassName and addClassNames append to that list. canAccess refuses a listed name only when
 * isUserBlocked reports the user as blocked. No shown method removes entries, and duplicates are
 * kept.
 */
package com.fennetix.qijia.business.access;

import android.text.TextUtils;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.qijia.fragment.CommonWithAllFragment;
import com.fennetix.qijia.business.qijia.fragment.KeyPeopleFragment;
import com.fennetix.qijia.business.qijia.fragment.StockHolderListFragment;

import java.util.ArrayList;

public class PageAccessManager {
	public static PageAccessManager instance;
	private ArrayList<String> classNames = new ArrayList<String>();

	private PageAccessManager() {
		classNames.add(KeyPeopleFragment.class.getName());
		classNames.add(CommonWithAllFragment.class.getName());
		classNames.add(StockHolderListFragment.class.getName());
	}

	/**
	 * 获取实例对象
	 */
	public static PageAccessManager getInstance() {
		if (instance == null) {
			instance = new PageAccessManager();
		}
		return instance;
	}

	public void addClassNames(ArrayList<String> classNames) {
		if (this.classNames != null && classNames!= null && classNames.size() > 0) {
			this.classNames.addAll(classNames);
		}
	}
	
	public void addClassName(String className) {
		if (this.classNames != null && !TextUtils.isEmpty(className)) {
			this.classNames.add(className);
		}
	}

	/**
	 * Every name is allowed for a user who is not blocked. For a blocked user, only names equal to
	 * a list entry are refused, so an unlisted or null className returns true.
	 */
	public boolean canAccess(FenneTixApplication application, String className) {
		boolean canAccess = true;
		if (isUserBlocked(application)) {
			if (classNames != null && classNames.size() > 0) {
				if (classNames.contains(className)) {
					canAccess = false;
				}
			}
		}
		return canAccess;
	}

	/**
	 * 判断用户权限是否被限制
	 */
	public boolean isUserBlocked(FenneTixApplication application) {
		boolean blocked = false;
		LoginResponse.UserInfo info = FenneTixApplication.getUserInfo();
		// Missing user info counts as blocked, as does a state equal to "3". Any other state,
		// including null, is not blocked.
		if(info==null||"3".equals(info.getState())){
			blocked = true;
		}
		return blocked;
	}

}
