/*
 * Carries eight contact-card text fields with getters, setters, a full-argument constructor and a
 * toString that prints them all. The fields have upper-case names, so the code assigns them
 * without this, through parameters with a lower-case first letter.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Any change to
 * the members therefore makes earlier serialized instances unreadable.
 */
public class QRCardInfo implements Serializable {
	private String N;
	private String ORG;
	private String TITLE;
	private String TEL;
	private String EMAIL;
	private String NOTE;
	private String ADR;
	private String URL;

	public QRCardInfo() {
		super();
	}

	/**
	 * Arguments are taken in field order: N, ORG, TITLE, TEL, EMAIL, NOTE, ADR, URL. All eight are
	 * String, so swapping two still compiles and puts the values into the wrong fields.
	 */
	public QRCardInfo(String n, String oRG, String tITLE, String tEL,
			String eMAIL, String nOTE, String aDR, String uRL) {
		super();
		N = n;
		ORG = oRG;
		TITLE = tITLE;
		TEL = tEL;
		EMAIL = eMAIL;
		NOTE = nOTE;
		ADR = aDR;
		URL = uRL;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getN() {
		return N;
	}

	public void setN(String n) {
		N = n;
	}

	public String getORG() {
		return ORG;
	}

	public void setORG(String oRG) {
		ORG = oRG;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public String getTEL() {
		return TEL;
	}

	public void setTEL(String tEL) {
		TEL = tEL;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public String getNOTE() {
		return NOTE;
	}

	public void setNOTE(String nOTE) {
		NOTE = nOTE;
	}

	public String getADR() {
		return ADR;
	}

	public void setADR(String aDR) {
		ADR = aDR;
	}

	@Override
	public String toString() {
		// Null fields print as the word null, and the fields appear in the same order as the
		// constructor arguments.
		return "QRCardInfo [N=" + N + ", ORG=" + ORG + ", TITLE=" + TITLE
				+ ", TEL=" + TEL + ", EMAIL=" + EMAIL + ", NOTE=" + NOTE
				+ ", ADR=" + ADR + ", URL=" + URL + "]";
	}

}
