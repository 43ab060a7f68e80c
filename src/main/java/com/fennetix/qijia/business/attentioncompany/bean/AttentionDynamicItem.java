/*
 * Holds one change entry that AttentionDynamicList.getlist builds from a TimeAxi: the constructor
 * copies all seven values at once, and the setters allow later edits.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

public class AttentionDynamicItem implements Serializable{

	private static final long serialVersionUID = 1L;
	String id;
	String lcid;
	String relatedId;
	String title;
	/**
	 * The only numeric field; it is copied straight from TimeAxi.getSubtype with no range check.
	 */
	int subtype;
	String bef;
	String aft;
	
	/**
	 * Arguments are stored in the order given, and getlist passes id, lcid, relatedId, title,
	 * subtype, bef, aft, so reordering the String parameters here would silently swap fields.
	 */
	public AttentionDynamicItem(String id, String lcid, String relatedId,
			String title, int subtype, String bef, String aft) {
		super();
		this.id = id;
		this.lcid = lcid;
		this.relatedId = relatedId;
		this.title = title;
		this.subtype = subtype;
		this.bef = bef;
		this.aft = aft;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRelatedId() {
		return relatedId;
	}

	public void setRelatedId(String relatedId) {
		this.relatedId = relatedId;
	}

	public int getSubtype() {
		return subtype;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}


	public String getLcid() {
		return lcid;
	}


	public void setLcid(String lcid) {
		this.lcid = lcid;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getBef() {
		return bef;
	}


	public void setBef(String bef) {
		this.bef = bef;
	}


	public String getAft() {
		return aft;
	}


	public void setAft(String aft) {
		this.aft = aft;
	}
	@Override
	public String toString() {
		return "AttentionDynamicItem [id=" + id + ", lcid=" + lcid
				+ ", relatedId=" + relatedId + ", title=" + title
				+ ", subtype=" + subtype + ", bef=" + bef + ", aft=" + aft
				+ "]";
	}

}
