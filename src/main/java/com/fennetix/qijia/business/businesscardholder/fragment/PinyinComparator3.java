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
        int s = 0;
        char a1 = firstChar(a.getName_pinyin());
        char b1 = firstChar(b.getName_pinyin());
        if (a1 > b1) {
            s = 1;
        } else if (a1 < b1) {
            s = -1;
        }
        return s;
    }

    private static char firstChar(String pinyin) {
        return (pinyin == null || pinyin.isEmpty()) ? '\0' : pinyin.toUpperCase().charAt(0);
    }

}
