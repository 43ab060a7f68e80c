/*
 * Serializable summary of one bidding entry with six String fields and plain accessors, lighter
 * than Bidding and unrelated to it by inheritance. It is the data type of BidDetailResponse and
 * the element type of BiddingListResponse's list.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class BiddingInfo implements Serializable {
	private String fti_title;
	private String fti_area;
	private String fti_publishdate;
	/**
	 * Named fti_contentvar, not fti_content as in Bidding, so the two classes do not share this
	 * property.
	 */
	private String fti_contentvar;
	private String id;
	private String lcid;
	
	public String getFti_title() {
		return fti_title;
	}
	public void setFti_title(String fti_title) {
		this.fti_title = fti_title;
	}
	public String getFti_area() {
		return fti_area;
	}
	public void setFti_area(String fti_area) {
		this.fti_area = fti_area;
	}
	public String getFti_publishdate() {
		return fti_publishdate;
	}
	public void setFti_publishdate(String fti_publishdate) {
		this.fti_publishdate = fti_publishdate;
	}
	public String getFti_contentvar() {
		return fti_contentvar;
	}
	public void setFti_contentvar(String fti_contentvar) {
		this.fti_contentvar = fti_contentvar;
	}
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
