/*
 * Holds one court case record as nineteen String fields behind plain getters and setters, with no
 * checks or conversions. Accessors for the first group come before the fields they use, which Java
 * allows because methods may refer to fields declared later in the class. toString reads every
 * field, so it is the one place that shows the whole record.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members; adding or
 * removing a field changes it, and earlier serialized records no longer load.
 */
public class Susong implements Serializable {

	/**
	 * fss_sid is the only field of the first group declared above its accessors; the rest of that
	 * group follows setFss_areacode.
	 */
	private String fss_sid;
			public String getFss_sid() {
				return fss_sid;
			}



			public void setFss_sid(String fss_sid) {
				this.fss_sid = fss_sid;
			}



			public String getFss_guid() {
				return fss_guid;
			}



			public void setFss_guid(String fss_guid) {
				this.fss_guid = fss_guid;
			}



			public String getFss_casenumber() {
				return fss_casenumber;
			}



			public void setFss_casenumber(String fss_casenumber) {
				this.fss_casenumber = fss_casenumber;
			}



			/**
			 * fss_status here and fss_state further down are different fields; each pair of
			 * accessors touches only its own field.
			 */
			public String getFss_status() {
				return fss_status;
			}



			public void setFss_status(String fss_status) {
				this.fss_status = fss_status;
			}



			public String getFss_enfcourt() {
				return fss_enfcourt;
			}



			public void setFss_enfcourt(String fss_enfcourt) {
				this.fss_enfcourt = fss_enfcourt;
			}



			/**
			 * The amount is kept as text, so any arithmetic needs a parse, which fails on null or
			 * non-numeric input.
			 */
			public String getFss_money() {
				return fss_money;
			}



			public void setFss_money(String fss_money) {
				this.fss_money = fss_money;
			}



			public String getFss_focusnb() {
				return fss_focusnb;
			}



			public void setFss_focusnb(String fss_focusnb) {
				this.fss_focusnb = fss_focusnb;
			}



			public String getFss_regno() {
				return fss_regno;
			}



			public void setFss_regno(String fss_regno) {
				this.fss_regno = fss_regno;
			}



			public String getFss_name() {
				return fss_name;
			}



			public void setFss_name(String fss_name) {
				this.fss_name = fss_name;
			}



			public String getFss_time() {
				return fss_time;
			}



			public void setFss_time(String fss_time) {
				this.fss_time = fss_time;
			}



			public String getFss_idt() {
				return fss_idt;
			}



			public void setFss_idt(String fss_idt) {
				this.fss_idt = fss_idt;
			}



			public String getFss_udt() {
				return fss_udt;
			}



			public void setFss_udt(String fss_udt) {
				this.fss_udt = fss_udt;
			}



			public String getFss_state() {
				return fss_state;
			}



			public void setFss_state(String fss_state) {
				this.fss_state = fss_state;
			}



			public String getFss_id1() {
				return fss_id1;
			}



			public void setFss_id1(String fss_id1) {
				this.fss_id1 = fss_id1;
			}



			public String getFss_areacode() {
				return fss_areacode;
			}



			public void setFss_areacode(String fss_areacode) {
				this.fss_areacode = fss_areacode;
			}

	/**
	 * Declaration order here differs from toString, where fss_sid comes first and fss_areacode
	 * follows fss_id1.
	 */
	private String fss_areacode;
	private String fss_guid;
	private String fss_casenumber;
	private String fss_status;
	private String fss_enfcourt;
	private String fss_money;
	private String fss_focusnb;
	private String fss_regno;
	private String fss_name;
	private String fss_time;
	private String fss_idt;
	private String fss_udt;
	private String fss_state;
	private String fss_id1;
	
	/**
	 * These four fields sit above their accessors, unlike the group before them.
	 */
	private String fss_name_gllzd;
	
	private String fss_enfcourt_id;
	private String fss_enddate;
	
	private String qjid;
	
	public String getFss_name_gllzd() {
		return fss_name_gllzd;
	}



	public void setFss_name_gllzd(String fss_name_gllzd) {
		this.fss_name_gllzd = fss_name_gllzd;
	}



	public String getFss_enfcourt_id() {
		return fss_enfcourt_id;
	}



	public void setFss_enfcourt_id(String fss_enfcourt_id) {
		this.fss_enfcourt_id = fss_enfcourt_id;
	}



	public String getFss_enddate() {
		return fss_enddate;
	}



	public void setFss_enddate(String fss_enddate) {
		this.fss_enddate = fss_enddate;
	}



	public String getQjid() {
		return qjid;
	}



	public void setQjid(String qjid) {
		this.qjid = qjid;
	}



	@Override
	public String toString() {
		// Prints all nineteen fields; null values appear as the text null.
		return "Susong [fss_sid=" + fss_sid + ", fss_guid=" + fss_guid
				+ ", fss_casenumber=" + fss_casenumber + ", fss_status="
				+ fss_status + ", fss_enfcourt=" + fss_enfcourt
				+ ", fss_money=" + fss_money + ", fss_focusnb=" + fss_focusnb
				+ ", fss_regno=" + fss_regno + ", fss_name=" + fss_name
				+ ", fss_time=" + fss_time + ", fss_idt=" + fss_idt
				+ ", fss_udt=" + fss_udt + ", fss_state=" + fss_state
				+ ", fss_id1=" + fss_id1 + ", fss_areacode=" + fss_areacode
				+ ", fss_name_gllzd=" + fss_name_gllzd + ", fss_enfcourt_id="
				+ fss_enfcourt_id + ", fss_enddate=" + fss_enddate + ", qjid="
				+ qjid + "]";
	}
	
	
}
