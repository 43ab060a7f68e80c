/*
 * Holds one settings row: a title, an icon resource, an enabled flag and an optional display
 * value. Each constructor sets a different subset and leaves the other fields at their defaults.
 */
package com.fennetix.qijia.business.setting.bean;

public class SettingItem {
	private String title;
	private int iconRes;
	/**
	 * Stays true unless the (title, enabled) constructor or setEnabled changes it.
	 */
	private boolean enabled = true;
	private String value;

	/**
	 * iconRes stays 0 and value stays null with constructors that don't take them.
	 */
	public SettingItem(String title) {
		this.title = title;
	}

	public SettingItem(String title, int iconId) {
		this.title = title;
		this.iconRes = iconId;
	}

	public SettingItem(String title, int iconId, String value) {
		this.title = title;
		this.iconRes = iconId;
		this.value = value;
	}

	public SettingItem(String title, boolean enabled) {
		this.title = title;
		this.enabled = enabled;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
