package com.fennetix.qijia.business.qijia.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A user action kept locally and uploaded as JSON (type 1: a company visit).
 */
public class LogUserBehavior {

	/**
	 * The xUtils key; an int id is generated by the library on insert, so a new record leaves it
	 * unset.
	 */
	@Id
	private int id;
	private String userId;
	private int type;
	private int targetId;
	/**
	 * Time as text; the underscore name is also the key it gets in the uploaded JSON.
	 */
	private String visit_time_mobile_str;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public String getVisit_time_mobile_str() {
		return visit_time_mobile_str;
	}

	public void setVisit_time_mobile_str(String visit_time_mobile_str) {
		this.visit_time_mobile_str = visit_time_mobile_str;
	}
}
