/*
 * Holds one patent category entry as Serializable String fields, each with a getter and a setter.
 * class_sum stores its total as text, so a count must be parsed before any arithmetic. Nothing is
 * validated or derived.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class PatentByType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * 类型名
	 */
	private String class_name;
	/**
	 * 二级分类名称
	 */
	private String type_content;
	/**
	 * 分类数量总和
	 */
	private String class_sum;
	
	/**
	 * class_type and lcid have no described meaning and are stored and returned exactly as set.
	 */
	private String class_type;

	private String lcid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getType_content() {
		return type_content;
	}

	public void setType_content(String type_content) {
		this.type_content = type_content;
	}

	public String getClass_sum() {
		return class_sum;
	}

	public void setClass_sum(String class_sum) {
		this.class_sum = class_sum;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public String getClass_type() {
		return class_type;
	}

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
}
