package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.List;

/**
 * A page of headlines (指数舆情) of a tag; updateNum is the count of new ones since the last look.
 */
public class IndexOpinionResponse extends BaseResponse {

	private IndexOpinionResponseBody data;

	public IndexOpinionResponseBody getData() {
		return data;
	}

	public void setData(IndexOpinionResponseBody data) {
		this.data = data;
	}

	public static class IndexOpinionResponseBody {

		private List<ListEntity> list;
		/**
		 * totalPages is an int while updateNum is a string, so updateNum must be parsed before it
		 * is used as a count.
		 */
		private int totalPages;
		private String updateNum;

		public List<ListEntity> getList() {
			return list;
		}

		public void setList(List<ListEntity> list) {
			this.list = list;
		}

		public int getTotalPages() {
			return totalPages;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		public String getUpdateNum() {
			return updateNum;
		}

		public void setUpdateNum(String updateNum) {
			this.updateNum = updateNum;
		}

		public static class ListEntity {

			private String fyq_id;
			private String lcid;
			private String title;
			private String outline;
			/**
			 * The date already as text; nothing here parses it, so it is shown or compared as a
			 * string.
			 */
			private String fb_date_str;
			private String keywords;
			/**
			 * A string, like the other counts of this response.
			 */
			private String relatedNum;
			private String hyName;

			public String getFyq_id() {
				return fyq_id;
			}

			public void setFyq_id(String fyq_id) {
				this.fyq_id = fyq_id;
			}

			public String getLcid() {
				return lcid;
			}

			public void setLcid(String lcid) {
				this.lcid = lcid;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getOutline() {
				return outline;
			}

			public void setOutline(String outline) {
				this.outline = outline;
			}

			public String getFb_date_str() {
				return fb_date_str;
			}

			public void setFb_date_str(String fb_date_str) {
				this.fb_date_str = fb_date_str;
			}

			public String getKeywords() {
				return keywords;
			}

			public void setKeywords(String keywords) {
				this.keywords = keywords;
			}

			public String getRelatedNum() {
				return relatedNum;
			}

			public void setRelatedNum(String relatedNum) {
				this.relatedNum = relatedNum;
			}

			public String getHyName() {
				return hyName;
			}

			public void setHyName(String hyName) {
				this.hyName = hyName;
			}
		}
	}
}
