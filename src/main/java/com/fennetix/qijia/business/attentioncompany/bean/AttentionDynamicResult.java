/*
 * Pairs a time string with the TimeAxi entries that AttentionDynamicList.getlist buckets by type;
 * getlist does not read this time string and takes times from each entry instead.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;
import java.util.List;

public class AttentionDynamicResult implements Serializable{

	private static final long serialVersionUID = 1L;
	
	String time;
	List<TimeAxi> timeAxis;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public List<TimeAxi> getTimeAxis() {
		return timeAxis;
	}
	public void setTimeAxis(List<TimeAxi> timeAxis) {
		this.timeAxis = timeAxis;
	}
	
	@Override
	public String toString() {
		return "AttentionDynamicResult [time=" + time + ", timeAxis="
				+ timeAxis + "]";
	}
	
}
