package com.fennetix.qijia.widget.xswipelistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单：按添加顺序排列的菜单项（index 从 0 开始）
 */
public class SwipeMenu {

	private final Context mContext;
	/**
	 * Insertion order is kept. An item's index becomes its view id and the index given to click
	 * callbacks.
	 */
	private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();
	private int mViewType;

	public SwipeMenu(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}

	public void setViewType(int viewType) {
		this.mViewType = viewType;
	}
}
