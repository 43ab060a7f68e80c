package com.fennetix.qijia.business.qijia.bean;

/**
 * One entry of a statistic group (area, industry, date, job category...), as StatisticInfo, with
 * the keys that select its list: class_key and class_type.
 */
public class AreaInfo extends StatisticInfo {

	private static final long serialVersionUID = 1L;

	/**
	 * class_key and class_type together pick the list; for example, EmployJobListActivity sets
	 * class_type "职位类别".
	 */
	private String class_key;
	private String class_type;

	public String getClass_key() {
		return class_key;
	}

	public void setClass_key(String class_key) {
		this.class_key = class_key;
	}

	public String getClass_type() {
		return class_type;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}
}
