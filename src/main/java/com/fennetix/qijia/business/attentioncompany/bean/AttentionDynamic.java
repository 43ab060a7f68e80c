package com.fennetix.qijia.business.attentioncompany.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a time axis page: the results of the page and current, the number of entries the
 * page holds (the fragment adds it to its offset for the next page).
 */
public class AttentionDynamic implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Stays 0 when not set, which leaves the fragment's offset where it was.
	 */
	int current;
	/**
	 * Null until set, so check before iterating.
	 */
	List<AttentionDynamicResult> result;

	public int getCurrent() {
		return current;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public List<AttentionDynamicResult> getResult() {
		return result;
	}
	public void setResult(List<AttentionDynamicResult> result) {
		this.result = result;
	}

}
