/*
 * Holds one certificate record as four text fields, with getters, setters and a toString listing
 * all four. Nothing is validated, so autDate stays as raw text.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class Qualifications  implements Serializable{

	/**
	 * Fixed at 1, so adding fields keeps earlier serialized forms readable, with new fields read
	 * back as null.
	 */
	private static final long serialVersionUID = 1L;

	private String autType;// 资质来源
	private String autName;// 证书名称
	private String autDate;// 发证日期
	private String autCode;// 证书编号

	public String getAutType() {
		return autType;
	}

	public void setAutType(String autType) {
		this.autType = autType;
	}

	public String getAutName() {
		return autName;
	}

	public void setAutName(String autName) {
		this.autName = autName;
	}

	public String getAutDate() {
		return autDate;
	}

	public void setAutDate(String autDate) {
		this.autDate = autDate;
	}

	public String getAutCode() {
		return autCode;
	}

	public void setAutCode(String autCode) {
		this.autCode = autCode;
	}

	@Override
	public String toString() {
		return "Qualifications [autType=" + autType + ", autName=" + autName
				+ ", autDate=" + autDate + ", autCode=" + autCode + "]";
	}

}
