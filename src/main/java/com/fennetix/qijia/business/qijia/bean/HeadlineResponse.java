/*
 * Extends BaseResponse with a list of entries, each holding fei_entname, lcid, a logo String and
 * an array of related words.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class HeadlineResponse extends BaseResponse{

	private List<HeadlineResponseBody> data;

	public List<HeadlineResponseBody> getData() {
		return data;
	}

	public void setData(List<HeadlineResponseBody> data) {
		this.data = data;
	}
	
	/**
	 * As a non-static inner class, each entry references its enclosing response and must be built
	 * through one. Its fields have package access, so code in the same package can bypass the
	 * setters.
	 */
	public class HeadlineResponseBody implements Serializable{

		String fei_entname;
		String lcid;
		String companyLogo;
		String[] relateWords;
		
		public String getLcid() {
			return lcid;
		}
		public void setLcid(String lcid) {
			this.lcid = lcid;
		}
		public String getFei_entname() {
			return fei_entname;
		}
		public void setFei_entname(String fei_entname) {
			this.fei_entname = fei_entname;
		}
		public String getCompanyLogo() {
			return companyLogo;
		}
		public void setCompanyLogo(String companyLogo) {
			this.companyLogo = companyLogo;
		}
		/**
		 * Returns the stored array itself, so writes into it change this entry.
		 */
		public String[] getRelateWords() {
			return relateWords;
		}
		public void setRelateWords(String[] relateWords) {
			this.relateWords = relateWords;
		}
		/**
		 * relateWords is concatenated as an array object, so the output shows its type and hash
		 * code rather than the words.
		 */
		@Override
		public String toString() {
			return "HeadlineResponseBody [lcid=" + lcid + ", fei_entname=" + fei_entname + ", companyLogo="
					+ companyLogo + ", relateWords=" + relateWords + "]";
		}
		
		
	}
}
