/*
 * Orders cards by name_pinyin, putting cards with no pinyin first under "#" and sorting the rest
 * in String.compareTo order.
 */
package com.fennetix.qijia.business.businesscardholder.bean;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * 拼音字母排序，从A-Z
 *
 */
public class PinyinComparator implements Comparator<CardInfoNew> {
    @Override
    public int compare(CardInfoNew leftCard, CardInfoNew rightCard) {
        String lhs = leftCard.getName_pinyin();
        String rhs = rightCard.getName_pinyin();
        // Writes "#" back into the card itself, so sorting changes the data of any card whose
        // pinyin is empty.
        if (TextUtils.isEmpty(lhs)) {
            leftCard.setName_pinyin("#");
            lhs = leftCard.getName_pinyin();
        }

        if (TextUtils.isEmpty(rhs)) {
            rightCard.setName_pinyin("#");
            rhs = rightCard.getName_pinyin();
        }

        // For example, "#" against "li" gives -1, and "li" against "wang" is negative. Uppercase
        // letters sort before lowercase because compareTo compares char values.
        if (lhs.equals("#")) {
            return rhs.equals("#") ? 0 : -1;
        } else if (rhs.equals("#")) {
            return 1;
        } else {
            return (lhs.compareTo(rhs));
        }
    }
}
