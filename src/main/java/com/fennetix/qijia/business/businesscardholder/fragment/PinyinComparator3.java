/*
 * Orders cards only by the uppercased first letter of their pinyin name, for sorting
 * GroupDetailFragment's card list.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

import java.util.Comparator;

class PinyinComparator3 implements Comparator {
    final GroupDetailFragment fragment;

    PinyinComparator3(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByPinyin((CardInfoNew) o1, (CardInfoNew) o2);

    }

    /**
     * 根据首字拼音进行排序
     */
    public int compareByPinyin(CardInfoNew a, CardInfoNew b) {
        // Cards sharing an initial compare equal; zhang against li gives 1, since Z is above L.
        int order = 0;
        char leftInitial = firstChar(a.getName_pinyin());
        char rightInitial = firstChar(b.getName_pinyin());
        if (leftInitial > rightInitial) {
            order = 1;
        } else if (leftInitial < rightInitial) {
            order = -1;
        }
        return order;
    }

    private static char firstChar(String pinyin) {
        // Null or empty pinyin maps to '\0', which sorts before every letter.
        return (pinyin == null || pinyin.isEmpty()) ? '\0' : pinyin.toUpperCase().charAt(0);
    }

}
