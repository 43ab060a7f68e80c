package com.fennetix.qijia.business.qijia.bean;

/**
 * A comment on a focus item.
 */
public class Comment {

	/**
	 * All three fields keep the received text; create_date is never parsed into a date here.
	 */
	private String phone;
	private String comment;
	private String create_date;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
}
