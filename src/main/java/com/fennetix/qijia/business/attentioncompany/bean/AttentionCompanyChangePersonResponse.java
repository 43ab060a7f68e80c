/*
 * Typed reply, a BaseResponse subclass, whose data is one AttentionCompanyChangePersonData that
 * splits its records into two lists: other, holding AttentionCompanyChangePerson_other, and bg,
 * holding AttentionCompanyChangePerson_bg.
 */
package com.fennetix.qijia.business.attentioncompany.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.List;

public class AttentionCompanyChangePersonResponse extends BaseResponse{
	private static final long serialVersionUID = -438329180362300160L;

	private AttentionCompanyChangePersonData data;

	public AttentionCompanyChangePersonData getData() {
		return data;
	}

	public void setData(AttentionCompanyChangePersonData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing response object; either
	 * list stays null until its setter is called.
	 */
	public class AttentionCompanyChangePersonData{
		List<AttentionCompanyChangePerson_other> other;
		List<AttentionCompanyChangePerson_bg> bg;
		public List<AttentionCompanyChangePerson_other> getOther() {
			return other;
		}
		public void setOther(List<AttentionCompanyChangePerson_other> other) {
			this.other = other;
		}
		public List<AttentionCompanyChangePerson_bg> getBg() {
			return bg;
		}
		public void setBg(List<AttentionCompanyChangePerson_bg> bg) {
			this.bg = bg;
		}
		@Override
		public String toString() {
			return "AttentionCompanyChangePerson [other=" + other + ", bg=" + bg
					+ "]";
		}
		
		
	}
	
}
