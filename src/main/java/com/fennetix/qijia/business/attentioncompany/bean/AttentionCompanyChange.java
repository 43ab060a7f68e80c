/*
 * Holds one record of eight string fields that are stored as text with no parsing or checks, read
 * and written through plain accessors and listed by toString. AttentionCompanyChangeResponse
 * carries a list of these records as its data.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

public class AttentionCompanyChange implements Serializable{

	/**
	 * Kept constant so serialized instances stay readable across edits that keep the fields
	 * compatible; changing it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	String fdc_id;
	String fdc_qjid;
	String fdc_entname;
	String fdc_type;
	String fdc_bef;
	String fdc_aft;
	String fdc_date;
	String fdc_class;
	
	public String getFdc_id() {
		return fdc_id;
	}
	public void setFdc_id(String fdc_id) {
		this.fdc_id = fdc_id;
	}
	public String getFdc_qjid() {
		return fdc_qjid;
	}
	public void setFdc_qjid(String fdc_qjid) {
		this.fdc_qjid = fdc_qjid;
	}
	public String getFdc_entname() {
		return fdc_entname;
	}
	public void setFdc_entname(String fdc_entname) {
		this.fdc_entname = fdc_entname;
	}
	public String getFdc_type() {
		return fdc_type;
	}
	public void setFdc_type(String fdc_type) {
		this.fdc_type = fdc_type;
	}
	public String getFdc_bef() {
		return fdc_bef;
	}
	public void setFdc_bef(String fdc_bef) {
		this.fdc_bef = fdc_bef;
	}
	public String getFdc_aft() {
		return fdc_aft;
	}
	public void setFdc_aft(String fdc_aft) {
		this.fdc_aft = fdc_aft;
	}
	public String getFdc_date() {
		return fdc_date;
	}
	public void setFdc_date(String fdc_date) {
		this.fdc_date = fdc_date;
	}
	public String getFdc_class() {
		return fdc_class;
	}
	public void setFdc_class(String fdc_class) {
		this.fdc_class = fdc_class;
	}
	
	/**
	 * Prints every field in declaration order for logging; a field that was never set shows as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "AttentionCompanyChange [fdc_id=" + fdc_id + ", fdc_qjid="
				+ fdc_qjid + ", fdc_entname=" + fdc_entname + ", fdc_type="
				+ fdc_type + ", fdc_bef=" + fdc_bef + ", fdc_aft=" + fdc_aft
				+ ", fdc_date=" + fdc_date + ", fdc_class=" + fdc_class + "]";
	}
	
}
