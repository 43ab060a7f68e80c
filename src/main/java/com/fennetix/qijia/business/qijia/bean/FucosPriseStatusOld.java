/*
 * Holds three Strings with plain getters and setters that pass values back unchanged; its praise
 * fields share names with FocusInfo but are held as separate values.
 */
package com.fennetix.qijia.business.qijia.bean;

import java.io.Serializable;

public class FucosPriseStatusOld implements Serializable {

	private static final long serialVersionUID = -1411775148482258962L;
	/**
	 * Counts come in and go out as Strings, so callers must parse them before arithmetic; null and
	 * non-numeric text are stored without complaint.
	 */
	private String focus_comment_count;
	private String focus_praise_count;
	private String isPraise;
	
	public String getFocus_comment_count() {
		return focus_comment_count;
	}
	public void setFocus_comment_count(String focus_comment_count) {
		this.focus_comment_count = focus_comment_count;
	}
	public String getFocus_praise_count() {
		return focus_praise_count;
	}
	public void setFocus_praise_count(String focus_praise_count) {
		this.focus_praise_count = focus_praise_count;
	}
	public String getIsPraise() {
		return isPraise;
	}
	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
	
}
