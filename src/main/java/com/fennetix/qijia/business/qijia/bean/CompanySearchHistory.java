package com.fennetix.qijia.business.qijia.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A search keyword kept in the local history of the user.
 */
public class CompanySearchHistory {

	/**
	 * The key of the xUtils table; being a String, it is not generated by the library, so each
	 * record needs one set.
	 */
	@Id
	private String id;
	private String name;
	private long saveTime;
	private String userId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
