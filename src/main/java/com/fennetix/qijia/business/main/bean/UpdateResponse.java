/*
 * Carries the reply of an update check: the base response fields come from BaseResponse, and data
 * holds an UpdateInfo with the newest and options flags, the download address and the update text,
 * each reached through plain getters and setters.
 */
package com.fennetix.qijia.business.main.bean;

import com.fennetix.qijia.framework.network.bean.BaseResponse;

public class UpdateResponse  extends BaseResponse{
	private UpdateInfo data;
	
	public UpdateInfo getData() {
		return data;
	}

	public void setData(UpdateInfo data) {
		this.data = data;
	}

	/**
	 * Declared static, so it can be created without an enclosing UpdateResponse instance.
	 */
	public static class UpdateInfo{
		private boolean newest;//false有更新 true无更新
		private boolean options;//true强制升级
		private String downloadurl;//下载地址
		private String upd_content;//更新内容
		public String getUpd_content() {
			return upd_content;
		}
		public void setUpd_content(String upd_content) {
			this.upd_content = upd_content;
		}
		public String getDownloadurl() {
			return downloadurl;
		}
		public void setDownloadurl(String downloadurl) {
			this.downloadurl = downloadurl;
		}
		public boolean isOptions() {
			return options;
		}
		public void setOptions(boolean options) {
			this.options = options;
		}
		public boolean isNewest() {
			return newest;
		}
		public void setNewest(boolean newest) {
			this.newest = newest;
		}
		
	}
		

}
