package com.fennetix.qijia.business.qijia.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

import java.util.List;

/**
 * The cooperation entries shown in the personal centre.
 */
public class CooperateResponse extends BaseResponse {

	/**
	 * Unlike most responses here, data is a list: one body per cooperation entry, each with its
	 * own description and background image.
	 */
	private List<CooperateResponseBody> data;

	public List<CooperateResponseBody> getData() {
		return data;
	}

	public void setData(List<CooperateResponseBody> data) {
		this.data = data;
	}

	public static class CooperateResponseBody {

		private String description;
		private String backgroundImg;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getBackgroundImg() {
			return backgroundImg;
		}

		public void setBackgroundImg(String backgroundImg) {
			this.backgroundImg = backgroundImg;
		}
	}
}
