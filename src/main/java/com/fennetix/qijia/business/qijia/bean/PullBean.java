package com.fennetix.qijia.business.qijia.bean;

/**
 * A help question: id and title.
 */
public class PullBean {

	/**
	 * Both fields are strings; id is not treated as a number here.
	 */
	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
