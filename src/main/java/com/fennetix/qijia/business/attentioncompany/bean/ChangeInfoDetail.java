/*
 * Holds one record of eight String fields, with a getter and setter per field and a toString that
 * prints them all. It implements Serializable without declaring a serialVersionUID, so the stream
 * version id is computed from the class shape and changes when fields are added, removed or
 * retyped.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

public class ChangeInfoDetail  implements Serializable{
	/**
	 * fdc_id alone lacks private, so any class in this package can read or assign it directly,
	 * bypassing setFdc_id.
	 */
	String fdc_id;    
	private String fdc_qjid;  
	private String fdc_entname;
	private String fdc_type;  
	private String fdc_bef;   
	private String fdc_aft;
	private String fdc_date;
	private String fdc_class;
	
	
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
	@Override
	public String toString() {
		// Plain string concatenation turns any unset field into the text null rather than
		// throwing.
		return "ChangeInfoDetail [fdc_id=" + fdc_id + ", fdc_qjid=" + fdc_qjid
				+ ", fdc_entname=" + fdc_entname + ", fdc_type=" + fdc_type
				+ ", fdc_bef=" + fdc_bef + ", fdc_aft=" + fdc_aft
				+ ", fdc_date=" + fdc_date + ", fdc_class=" + fdc_class + "]";
	}

	
}
