package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

/**
 * One entry of a company's time axis as the server sends it; AttentionDynamicList.getlist groups
 * the entries of a result by type. fei_lcid and fei_entname name the company that an entry
 * leads to.
 */
public class TimeAxi implements Serializable{

	/**
	 * With a fixed UID, serialized entries stay readable as long as field names and types stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	String id;
	String lcid;
	String relatedId;
	/**
	 * The key that AttentionDynamicList.getlist groups a result's entries by.
	 */
	int type;
	int subtype;
	long time;
	String title;
	String bef;
	String aft;
	String fei_lcid;
	String fei_entname;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLcid() {
		return lcid;
	}
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}
	public String getRelatedId() {
		return relatedId;
	}
	public void setRelatedId(String relatedId) {
		this.relatedId = relatedId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getSubtype() {
		return subtype;
	}
	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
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
	public String getFei_lcid() {
		return fei_lcid;
	}
	public void setFei_lcid(String fei_lcid) {
		this.fei_lcid = fei_lcid;
	}
	public String getFei_entname() {
		return fei_entname;
	}
	public void setFei_entname(String fei_entname) {
		this.fei_entname = fei_entname;
	}

}
