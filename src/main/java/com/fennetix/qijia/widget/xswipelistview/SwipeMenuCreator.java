package com.fennetix.qijia.widget.xswipelistview;

/**
 * 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {

	/**
	 * Adds items to the given menu, which arrives empty.
	 */
	void create(SwipeMenu menu);
}
