/*
 * Holds the text, icon resource and display flags for one popup menu row, read by MenuAdapter when
 * it binds that row.
 */
package com.fennetix.qijia.widget.item;

public class MenuItem2 {
	/** 图标资源 */
	private int iconRes;
	/** 文字描述 */
	private String text;
	/** 是否可见 */
	private boolean visible = true;
	/** 是否可以高亮，有时候点击后需要高亮 */
	private boolean highlightable = false;
	/** 是否高亮 */
	private boolean highlighted = false;

	/**
	 * Leaves iconRes at 0, which MenuAdapter passes on as no icon.
	 */
	public MenuItem2(String text) {
		this.text = text;
	}

	public MenuItem2(String text, int icon) {
		this.text = text;
		this.iconRes = icon;
	}

	/**
	 * Checked first by MenuAdapter; while this is false, the highlighted flag has no effect on the
	 * row's background.
	 */
	public boolean isHighlightable() {
		return highlightable;
	}

	public void setHighlightable(boolean highlightable) {
		this.highlightable = highlightable;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getIconRes() {
		return iconRes;
	}
	
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
}
