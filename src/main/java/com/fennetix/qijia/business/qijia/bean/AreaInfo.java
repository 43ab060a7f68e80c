package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * One entry of a statistic group (area, industry, date, job category...): its name, count and
 * the keys that select its list.
 */
public class AreaInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lcid;
	private String class_key;
	private String class_name;
	private String class_sum;
	private String class_type;
	private String type_content;

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getClass_key() {
		return class_key;
	}

	public void setClass_key(String class_key) {
		this.class_key = class_key;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getClass_sum() {
		return class_sum;
	}

	public void setClass_sum(String class_sum) {
		this.class_sum = class_sum;
	}

	public String getClass_type() {
		return class_type;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public String getType_content() {
		return type_content;
	}

	public void setType_content(String type_content) {
		this.type_content = type_content;
	}
}
