/*
 * Search hit for one card. It records which card matched, the full text of the matched field, the
 * matched part, and the span to highlight as a start index plus a length.
 */
package com.fennetix.qijia.business.businesscardholder.bean;

public class CardSearchBean {
	/**高亮部分的起始索引 */
	private int startChangeColorIndex = -1;
	/**
	 * Returns -1 until it is set, which is not a valid index. For example, matching "片" in the
	 * field text "名片夹" gives start 1 and length 1.
	 */
	public int getStartChangeColorIndex() {
		return startChangeColorIndex;
	}
	public void setStartChangeColorIndex(int startChangeColorIndex) {
		this.startChangeColorIndex = startChangeColorIndex;
	}
	/**高亮部分长度 */
	private int length;
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	/** 名片对象*/
	private CardInfoNew cardInfoNew;
	public CardInfoNew getCardInfoNew() {
		return cardInfoNew;
	}
	public void setCardInfoNew(CardInfoNew cardInfoNew) {
		this.cardInfoNew = cardInfoNew;
	}
	/**需要高亮的文字条目所属字段的文字（未截取）**/
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**需要高亮的部分字段的文字（已截取，原始型本地数据库存储内容）**/
	private String highlightPart;
	public String getHighlightPart() {
		return highlightPart;
	}
	public void setHighlightPart(String highlightPart) {
		this.highlightPart = highlightPart;
	}
}
