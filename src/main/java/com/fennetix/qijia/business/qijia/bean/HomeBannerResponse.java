/*
 * Carries a list of HomeBannerResponseBody records in a data field added to BaseResponse. Each
 * record holds twelve values. Its setters store what they are given and its getters return it
 * unchanged, with no checks or conversion, so any validation falls to the code that reads them.
 */
package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.List;

public class HomeBannerResponse extends BaseResponse {

	/**
	 * Null until setData runs. setData keeps the caller's list reference and getData returns that
	 * same list, so changes made through either one are shared.
	 */
	private List<HomeBannerResponseBody> data;

	public List<HomeBannerResponseBody> getData() {
		return data;
	}

	public void setData(List<HomeBannerResponseBody> data) {
		this.data = data;
	}

	/**
	 * Static nested, so records can be built without an enclosing HomeBannerResponse instance.
	 */
	public static class HomeBannerResponseBody {
		private String id;
		private String title;
		private String img;
		private String smallimg;
		private String create_date;
		private String is_check;
		/**
		 * The only primitive field, so it reads as 0 when never set, while every other field reads
		 * as null.
		 */
		private int sort;
		private String modelType;
		private String focusType;
		/**
		 * Declared as Object, so any value fits, and callers of getPushType must check its type
		 * before casting.
		 */
		private Object pushType;
		private String focusUrl;
		private String description;

		public void setId(String id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setSmallimg(String smallimg) {
			this.smallimg = smallimg;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

		public void setIs_check(String is_check) {
			this.is_check = is_check;
		}

		public void setSort(int sort) {
			this.sort = sort;
		}

		public void setModelType(String modelType) {
			this.modelType = modelType;
		}

		public void setFocusType(String focusType) {
			this.focusType = focusType;
		}

		public void setPushType(Object pushType) {
			this.pushType = pushType;
		}

		public void setFocusUrl(String focusUrl) {
			this.focusUrl = focusUrl;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImg() {
			return img;
		}

		public String getSmallimg() {
			return smallimg;
		}

		public String getCreate_date() {
			return create_date;
		}

		public String getIs_check() {
			return is_check;
		}

		public int getSort() {
			return sort;
		}

		public String getModelType() {
			return modelType;
		}

		public String getFocusType() {
			return focusType;
		}

		public Object getPushType() {
			return pushType;
		}

		public String getFocusUrl() {
			return focusUrl;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

	}

}
