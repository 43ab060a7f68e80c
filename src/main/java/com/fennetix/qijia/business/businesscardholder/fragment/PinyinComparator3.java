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
        char a1 = a.getName_pinyin().toUpperCase().charAt(0);
        char b1 = b.getName_pinyin().toUpperCase().charAt(0);
        if (a1 > b1) {
            s = 1;
        } else if (a1 < b1) {
            s = -1;
        }
        return s;
    }

}
