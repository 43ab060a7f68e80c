/*
 * Orders cards by their name pinyin, ignoring case.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

import java.util.Comparator;

class CardPinyinComparator implements Comparator<CardInfoNew> {
	final EditCardInfoFragment fragment;

	CardPinyinComparator(EditCardInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(CardInfoNew lhs, CardInfoNew rhs) {
		return compareByPinyin(lhs, rhs);
	}
	
	public int compareByPinyin(CardInfoNew item1, CardInfoNew item2) {
		// Both strings are upper-cased before comparing, so "li" sorts before "Zhang" because "LI"
		// < "ZHANG". If either pinyin is null, compare throws NullPointerException.
		return item1.getName_pinyin().toUpperCase().compareTo(item2.getName_pinyin().toUpperCase());
	}
}
