/*
 * Describes one share target as a drawable resource id plus a display label. The isPlatgorm flag
 * decides which handler in ShareNewFragment a tap on this cell reaches.
 */
package com.fennetix.qijia.business.share.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
	private static final long serialVersionUID = 2784999912789571474L;

	private int shareIcon;
	private String sharePlatform;
	/**
	 * Starts true with either constructor, so a bean goes to handlePlatformClick unless
	 * setPlatgorm(false) is called.
	 */
	private boolean isPlatgorm = true;

	public ShareBean() {
		super();
	}

	public ShareBean(int shareIcon, String sharePlatform) {
		super();
		this.shareIcon = shareIcon;
		this.sharePlatform = sharePlatform;
	}

	public int getShareIcon() {
		return shareIcon;
	}

	public void setShareIcon(int shareIcon) {
		this.shareIcon = shareIcon;
	}

	public String getSharePlatform() {
		return sharePlatform;
	}

	public void setSharePlatform(String sharePlatform) {
		this.sharePlatform = sharePlatform;
	}

	public boolean isPlatgorm() {
		return isPlatgorm;
	}

	public void setPlatgorm(boolean isPlatgorm) {
		this.isPlatgorm = isPlatgorm;
	}

}
