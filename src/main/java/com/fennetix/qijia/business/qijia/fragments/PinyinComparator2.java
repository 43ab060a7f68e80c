/*
 * Orders cards by the first letter of their name pinyin, compared in upper case, for sorting the
 * add-contacts card list.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

import java.util.Comparator;

class PinyinComparator2 implements Comparator {
	final AddRenMaiFragment fragment;

	PinyinComparator2(AddRenMaiFragment fragment) {
		this.fragment = fragment;
	}

	public int compare(Object lhs, Object rhs){
			CardInfoNew newCard = (CardInfoNew) lhs;
			CardInfoNew oldCard = (CardInfoNew) rhs;
		
				return compareByPinyin(newCard,oldCard);
		}

	/**
	 * Only the first character counts, so cards that start with the same letter compare equal
	 * whatever follows, e.g. li vs Lu gives 0 and Bo vs an gives 1.
	 */
	public int compareByPinyin(final CardInfoNew newCard,final CardInfoNew oldCard) {
		int result = 0;
		// 姓名按拼音比较
		if (firstChar(newCard.getName_pinyin()) > firstChar(oldCard.getName_pinyin())) {
			result = 1;
		} else if (firstChar(newCard.getName_pinyin()) < firstChar(oldCard.getName_pinyin()) ) {
			result = -1;
		} else {
			result = 0;
		}
		return result;
	}

	// An empty or missing pinyin counts as '\0', so it sorts ahead of every letter.
	private static char firstChar(String pinyin) {
		return (pinyin == null || pinyin.isEmpty()) ? '\0' : pinyin.toUpperCase().charAt(0);
	}
}
