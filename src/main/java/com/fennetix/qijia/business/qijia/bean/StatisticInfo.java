/*
 * Describes one statistics entry, tagged with lcid and a category code, with every value held as a
 * String.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class StatisticInfo implements Serializable {
	
	private static final long serialVersionUID = 2484492425355107191L;

	private String class_name;

	private String lcid;

	private String type_content;

	/**
	 * A String, so codes are compared as text, as in "9".equals(class_tpye), not as numbers.
	 */
	private String class_tpye; // 1 融资历史 2 招聘 3 产品分类 4 股权出质 5 分支机构 6 法院公告 7 开庭公告 8
								// 失信公告 9 被执行人

	private String class_sum;

	private String id;

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getType_content() {
		return type_content;
	}

	public void setType_content(String type_content) {
		this.type_content = type_content;
	}

	public String getClass_tpye() {
		return class_tpye;
	}

	public void setClass_tpye(String class_tpye) {
		this.class_tpye = class_tpye;
	}

	/**
	 * Returned as text; turning it into a number needs a parse, and Integer.parseInt throws
	 * NumberFormatException on null or non-digit input.
	 */
	public String getClass_sum() {
		return class_sum;
	}

	public void setClass_sum(String class_sum) {
		this.class_sum = class_sum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
