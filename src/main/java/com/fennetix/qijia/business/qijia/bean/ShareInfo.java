package com.fennetix.qijia.business.qijia.bean;

/**
 * A share record reported to the server as JSON (visitJsonStr): what was shared (its title and
 * id), by whom, of which kind (1 news or banner, 2 card, 3 company, 4 focus, 6 followed company) and when.
 */
public class ShareInfo {

	private String title;
	private String userId;
	private String targetId;
	private String shareType;
	private String shareTime;

	/**
	 * With no getters, the fields are reached only by reflection, as in JSON serialization, so
	 * their names become the keys.
	 */
	public ShareInfo(String title, String userId, String targetId, String shareType, String shareTime) {
		this.title = title;
		this.userId = userId;
		this.targetId = targetId;
		this.shareType = shareType;
		this.shareTime = shareTime;
	}
}
