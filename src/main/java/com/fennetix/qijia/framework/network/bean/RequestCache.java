package com.fennetix.qijia.framework.network.bean;

/**
 * 网络请求缓存（数据库表）：请求地址（含参数）对应的返回内容和保存时间
 */
public class RequestCache {

	private long id;
	/**
	 * This is the cache key: the full request address with its parameters, so different parameters
	 * make different entries.
	 */
	private String url;
	private String content;
	private long saveTime;
	private String span;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public void setSpan(String span) {
		this.span = span;
	}
}
