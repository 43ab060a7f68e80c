package com.fennetix.qijia.business.main.bean;

/**
 * 首页焦点图一页上显示的文字：标题、时间、简介
 * @fileName FocusItemBean.java
 */
public class FocusItemBean {

	/**
	 * 标题
	 */
	private String tv_name;
	/**
	 * 时间
	 */
	private String tv_time;
	/**
	 * 简介
	 */
	private String tv_desp;

	public String getTv_name() {
		return tv_name;
	}

	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}

	/**
	 * The time is kept as display text; nothing here parses or formats it.
	 */
	public String getTv_time() {
		return tv_time;
	}

	public void setTv_time(String tv_time) {
		this.tv_time = tv_time;
	}

	public String getTv_desp() {
		return tv_desp;
	}

	public void setTv_desp(String tv_desp) {
		this.tv_desp = tv_desp;
	}
}
