/*
 * Carries eight int tallies behind getter and setter pairs, plus a toString that lists them. The
 * fields are plain ints with no checks, so any value, including a negative one, is accepted as
 * given.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;

public class Counts implements Serializable {
	/**
	 * Primitive int fields default to 0, so a count that was never set cannot be told apart from a
	 * real zero, and none of them can be null.
	 */
	private int fProPatentdetailinfonum;

	private int fSbTardMarknum;

	private int fProWorksCopyrightnum;

	private int fProSoftwareCopyrightnum;

	private int fFmSusongnum;

	private int fZpTalentdemandinfonum;

	private int fTsIpodetailinfonum;

	private int fQyPublicOpinionnum;

	/**
	 * Accessor names keep the field's lowercase f after get or set, so JavaBeans introspection
	 * derives property names that match the field names exactly, such as fProPatentdetailinfonum.
	 */
	public int getfProPatentdetailinfonum() {
		return fProPatentdetailinfonum;
	}

	/**
	 * Stores the value as given, with no summing or range check, so a repeated call overwrites the
	 * earlier count.
	 */
	public void setfProPatentdetailinfonum(int fProPatentdetailinfonum) {
		this.fProPatentdetailinfonum = fProPatentdetailinfonum;
	}

	public int getfSbTardMarknum() {
		return fSbTardMarknum;
	}

	public void setfSbTardMarknum(int fSbTardMarknum) {
		this.fSbTardMarknum = fSbTardMarknum;
	}

	public int getfProWorksCopyrightnum() {
		return fProWorksCopyrightnum;
	}

	public void setfProWorksCopyrightnum(int fProWorksCopyrightnum) {
		this.fProWorksCopyrightnum = fProWorksCopyrightnum;
	}

	public int getfProSoftwareCopyrightnum() {
		return fProSoftwareCopyrightnum;
	}

	public void setfProSoftwareCopyrightnum(int fProSoftwareCopyrightnum) {
		this.fProSoftwareCopyrightnum = fProSoftwareCopyrightnum;
	}

	public int getfFmSusongnum() {
		return fFmSusongnum;
	}

	public void setfFmSusongnum(int fFmSusongnum) {
		this.fFmSusongnum = fFmSusongnum;
	}

	public int getfZpTalentdemandinfonum() {
		return fZpTalentdemandinfonum;
	}

	public void setfZpTalentdemandinfonum(int fZpTalentdemandinfonum) {
		this.fZpTalentdemandinfonum = fZpTalentdemandinfonum;
	}

	public int getfTsIpodetailinfonum() {
		return fTsIpodetailinfonum;
	}

	public void setfTsIpodetailinfonum(int fTsIpodetailinfonum) {
		this.fTsIpodetailinfonum = fTsIpodetailinfonum;
	}

	public int getfQyPublicOpinionnum() {
		return fQyPublicOpinionnum;
	}

	public void setfQyPublicOpinionnum(int fQyPublicOpinionnum) {
		this.fQyPublicOpinionnum = fQyPublicOpinionnum;
	}

	@Override
	public String toString() {
		// Each int is appended in decimal form, so a fresh instance prints every count as 0.
		return "Counts [fProPatentdetailinfonum=" + fProPatentdetailinfonum
				+ ", fSbTardMarknum=" + fSbTardMarknum
				+ ", fProWorksCopyrightnum=" + fProWorksCopyrightnum
				+ ", fProSoftwareCopyrightnum=" + fProSoftwareCopyrightnum
				+ ", fFmSusongnum=" + fFmSusongnum + ", fZpTalentdemandinfonum="
				+ fZpTalentdemandinfonum + ", fTsIpodetailinfonum="
				+ fTsIpodetailinfonum + ", fQyPublicOpinionnum="
				+ fQyPublicOpinionnum + "]";
	}

}
