/*
 * Holds one shareholder row as serializable String fields plus an int position, with plain setters
 * and getters that neither check nor convert values. Every value except listPosition stays text
 * exactly as set. No toString is defined, so logging an instance shows only the default class name
 * and hash.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class StockHodler implements Serializable {

	/**
	 * Fixed, so serialized rows stay loadable after compatible class changes.
	 */
	private static final long serialVersionUID = 1471334056749960514L;
	private String pripid;
	/**
	 * lcid and sub_lcid are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String lcid;
	private String fei_enname;
	private String fei_regcap;
	private String eii_inv;
	/**
	 * eii_subconam_or_acconam and eii_subconam_or_acconam_1 are two independent fields; neither
	 * field's accessors read or write the other.
	 */
	private String eii_subconam_or_acconam;
	private String fei_regcapcurname;
	private String conprop;
	private String fei_entstatus;
	private String fei_entstatusname;
	private String condate;
	private String eii_subconam_or_acconam_1;
	private String sub_lcid;
	/**
	 * Starts at 1 on each new instance, so a row that never sets it reads as position 1, not 0.
	 */
	private int listPosition = 1;
	public int getListPosition() {
		return listPosition;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}

	public String getSub_lcid() {
		return sub_lcid;
	}

	public void setSub_lcid(String sub_lcid) {
		this.sub_lcid = sub_lcid;
	}

	public void setPripid(String pripid) {
		this.pripid = pripid;
	}

	public String getPripid() {
		return pripid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getLcid() {
		return lcid;
	}

	public void setFei_enname(String fei_enname) {
		this.fei_enname = fei_enname;
	}

	public String getFei_enname() {
		return fei_enname;
	}

	public void setFei_regcap(String fei_regcap) {
		this.fei_regcap = fei_regcap;
	}

	public String getFei_regcap() {
		return fei_regcap;
	}

	public void setEii_inv(String eii_inv) {
		this.eii_inv = eii_inv;
	}

	public String getEii_inv() {
		return eii_inv;
	}

	public void setEii_subconam_or_acconam(String eii_subconam_or_acconam) {
		this.eii_subconam_or_acconam = eii_subconam_or_acconam;
	}

	public String getEii_subconam_or_acconam() {
		return eii_subconam_or_acconam;
	}

	public void setFei_regcapcurname(String fei_regcapcurname) {
		this.fei_regcapcurname = fei_regcapcurname;
	}

	public String getFei_regcapcurname() {
		return fei_regcapcurname;
	}

	public void setConprop(String conprop) {
		this.conprop = conprop;
	}

	public String getConprop() {
		return conprop;
	}

	public void setFei_entstatus(String fei_entstatus) {
		this.fei_entstatus = fei_entstatus;
	}

	public String getFei_entstatus() {
		return fei_entstatus;
	}

	public void setFei_entstatusname(String fei_entstatusname) {
		this.fei_entstatusname = fei_entstatusname;
	}

	public String getFei_entstatusname() {
		return fei_entstatusname;
	}

	public void setCondate(String condate) {
		this.condate = condate;
	}

	public String getCondate() {
		return condate;
	}

	public void setEii_subconam_or_acconam_1(String eii_subconam_or_acconam_1) {
		this.eii_subconam_or_acconam_1 = eii_subconam_or_acconam_1;
	}

	public String getEii_subconam_or_acconam_1() {
		return eii_subconam_or_acconam_1;
	}
}
