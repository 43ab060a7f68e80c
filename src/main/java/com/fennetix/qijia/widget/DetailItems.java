package com.fennetix.qijia.widget;

/**
 * 详情列表的条目
 */
public class DetailItems {

	/**
	 * 一条：名称（如“手机”）和内容
	 */
	public static class Item {
		/**
		 * Label of the entry; both fields are public and are stored as given, without null checks.
		 */
		public String text;
		public String value;

		public Item(String text, String value) {
			this.text = text;
			this.value = value;
		}
	}
}
