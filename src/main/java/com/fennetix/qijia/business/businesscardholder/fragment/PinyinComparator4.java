/*
 * Orders contact cards by the first letter of their name pinyin for ImportFromContactsFragment.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

class PinyinComparator4 implements Comparator {

	final ImportFromContactsFragment fragment;
	
	PinyinComparator4(ImportFromContactsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		
		return compareByPinyin((CardInfoNew) o1, (CardInfoNew)o2);
	}
	
	// cards without pinyin are filed under "#"
	public int compareByPinyin(CardInfoNew o1, CardInfoNew o2)
	{
		int flag = 0;
		// An empty pinyin is replaced with # on the card itself, so comparing also changes the
		// cards being sorted.
		if(StringUtils.isEmpty(o1.getName_pinyin()))
			o1.setName_pinyin("#");
		if(StringUtils.isEmpty(o2.getName_pinyin()))
			o2.setName_pinyin("#");
		// Only the first upper-cased character is compared; for example, zhang against li compares
		// Z (90) with L (76) and gives 1, while li against liu gives 0. The # character (35) sorts
		// before A to Z.
		if (o1.getName_pinyin().toUpperCase().charAt(0) > o2
				.getName_pinyin().toUpperCase().charAt(0))
			flag = 1;
		else if (o1.getName_pinyin().toUpperCase().charAt(0) < o2
				.getName_pinyin().toUpperCase().charAt(0))
			flag = -1;
		else
			flag = 0;

		return flag;
	}

}
