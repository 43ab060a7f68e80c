/*
 * Extends BaseResponse with a nested body of nine String fields, each filled through a setter and
 * read back unchanged by a getter. No numeric parsing or range check happens anywhere, so callers
 * receive the scores exactly as they were set.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.io.Serializable;

public class CreditRankResponse extends BaseResponse{

	private CreditRankResponseBody data;

	public CreditRankResponseBody getData() {
		return data;
	}

	public void setData(CreditRankResponseBody data) {
		this.data = data;
	}
	
	public static class CreditRankResponseBody implements Serializable{
		/**
		 * A fixed ID of 1L; changing it breaks deserialization of previously stored bodies.
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * Every score is a String, so callers must parse it before comparing or summing. Nothing
		 * here checks that score agrees with the score_ parts or that rating matches any score.
		 */
		private String rating;
		private String score_XWTX;
		private String scoredate;
		private String score;
		private String score_SFTZ;
		private String score_SFSG;
		private String score_FZQL;
		private String score_JYQK;
		private String score_CXZZ;
		
		public void setRating(String rating) {
			this.rating = rating;
		}
		public void setScore_XWTX(String score_XWTX) {
			this.score_XWTX = score_XWTX;
		}
		public void setScoredate(String scoredate) {
			this.scoredate = scoredate;
		}
		public void setScore(String score) {
			this.score = score;
		}
		public void setScore_SFTZ(String score_SFTZ) {
			this.score_SFTZ = score_SFTZ;
		}
		public void setScore_SFSG(String score_SFSG) {
			this.score_SFSG = score_SFSG;
		}
		public void setScore_FZQL(String score_FZQL) {
			this.score_FZQL = score_FZQL;
		}
		public void setScore_JYQK(String score_JYQK) {
			this.score_JYQK = score_JYQK;
		}
		public void setScore_CXZZ(String score_CXZZ) {
			this.score_CXZZ = score_CXZZ;
		}
		public String getRating() {
			return rating;
		}
		public String getScore_XWTX() {
			return score_XWTX;
		}
		public String getScoredate() {
			return scoredate;
		}
		public String getScore() {
			return score;
		}
		public String getScore_SFTZ() {
			return score_SFTZ;
		}
		public String getScore_SFSG() {
			return score_SFSG;
		}
		public String getScore_FZQL() {
			return score_FZQL;
		}
		public String getScore_JYQK() {
			return score_JYQK;
		}
		public String getScore_CXZZ() {
			return score_CXZZ;
		}
	}
}
