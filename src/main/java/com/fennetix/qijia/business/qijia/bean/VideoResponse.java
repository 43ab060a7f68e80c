package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.List;

/**
 * A page of the videos about a company; total is the count of all of them.
 */
public class VideoResponse extends BaseResponse {

	private VideoResponseData data;

	public VideoResponseData getData() {
		return data;
	}

	public void setData(VideoResponseData data) {
		this.data = data;
	}

	public static class VideoResponseData {

		/**
		 * Only this page's videos; total counts all of them, so the list is usually shorter.
		 */
		private List<VideoResponseBody> list;
		/**
		 * page, totalPages and total are ints set only from the answer; none is derived from the
		 * list here.
		 */
		private int page;
		private int totalPages;
		private int total;

		public List<VideoResponseBody> getList() {
			return list;
		}

		public void setList(List<VideoResponseBody> list) {
			this.list = list;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getTotalPages() {
			return totalPages;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public static class VideoResponseBody {

			private String videoTitle;
			private String imgUrl;
			private String link;
			private String publishTime;
			/**
			 * An int with no unit given in this class; publishTime beside it stays text.
			 */
			private int videoLength;

			public String getVideoTitle() {
				return videoTitle;
			}

			public void setVideoTitle(String videoTitle) {
				this.videoTitle = videoTitle;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			public String getLink() {
				return link;
			}

			public void setLink(String link) {
				this.link = link;
			}

			public String getPublishTime() {
				return publishTime;
			}

			public void setPublishTime(String publishTime) {
				this.publishTime = publishTime;
			}

			public int getVideoLength() {
				return videoLength;
			}

			public void setVideoLength(int videoLength) {
				this.videoLength = videoLength;
			}
		}
	}
}
