package com.fennetix.qijia.business.businesscardholder.bean;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * 拼音字母排序，从A-Z
 *
 */
public class PinyinComparator implements Comparator<CardInfoNew> {
    /**
     * Sorts by name_pinyin, putting cards without pinyin ("#") first.
     */
    @Override
    public int compare(CardInfoNew cin, CardInfoNew cin1) {
        String lhs = cin.getName_pinyin();
        String rhs = cin1.getName_pinyin();
        // Empty pinyin is written back onto the card as "#", so sorting mutates the cards it
        // compares.
        if (TextUtils.isEmpty(lhs)) {
            cin.setName_pinyin("#");
            lhs = cin.getName_pinyin();
        }

        if (TextUtils.isEmpty(rhs)) {
            cin1.setName_pinyin("#");
            rhs = cin1.getName_pinyin();
        }

        // "#" sorts before everything else; two "#" values count as equal, keeping the order
        // consistent.
        if (lhs.equals("#")) {
            return rhs.equals("#") ? 0 : -1;
        } else if (rhs.equals("#")) {
            return 1;
        } else {
            return (lhs.compareTo(rhs));
        }
    }
}
