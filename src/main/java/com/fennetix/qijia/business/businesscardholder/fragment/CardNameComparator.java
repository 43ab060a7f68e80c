/*
 * Orders business cards by name: first by the upper-cased first letter of each card's stored name
 * pinyin, then by the pinyin of the first character of each name, comparing their lengths and
 * their letters at indexes 1 to 3.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.PinyinUtils;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

//名片排序
class CardNameComparator implements Comparator
{
    final CardInfoMainFragment fragment;

    CardNameComparator(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // The raw Comparator casts both arguments, so the sorted list must hold only CardInfoNew
        // objects.
        return compareCards((CardInfoNew)lhs, (CardInfoNew)rhs);
    }

    /**
     * Both cards need a non-empty name_pinyin and name, because charAt(0) is read from each; an
     * empty string throws StringIndexOutOfBoundsException.
     */
    public int compareCards(CardInfoNew lCard, CardInfoNew rCard)
    {
        if (lCard.getName_pinyin().toUpperCase().charAt(0) > rCard.getName_pinyin().toUpperCase().charAt(0))
            return 1;
        if (lCard.getName_pinyin().toUpperCase().charAt(0) < rCard.getName_pinyin().toUpperCase().charAt(0))
            return -1;
        String leftPinyin = PinyinUtils.toPinyin("" + lCard.getName().charAt(0));
        String rightPinyin = PinyinUtils.toPinyin("" + rCard.getName().charAt(0));
        // If either first character yields empty pinyin, the two cards count as equal.
        if ((StringUtils.isEmpty(leftPinyin)) || (StringUtils.isEmpty(rightPinyin)))
            return 0;
        // At each index k of 1, 2 and 3, a pinyin of length exactly k sorts before a longer one,
        // two of length k are equal, and two longer ones are ordered by their letter at k. For
        // example, "AN" vs "A" gives 1, "AN" vs "AI" gives 1 because 'N' > 'I', and "ANG" vs "AN"
        // tie at index 1, so the longer left side gives 1.
        if ((leftPinyin.length() > 1) && (rightPinyin.length() == 1))
            return 1;
        if ((leftPinyin.length() == 1) && (rightPinyin.length() > 1))
            return -1;
        if ((leftPinyin.length() == 1) && (rightPinyin.length() == 1))
            return 0;
        if ((leftPinyin.length() > 1) && (rightPinyin.length() > 1))
        {
            if (leftPinyin.charAt(1) > rightPinyin.charAt(1))
                return 1;
            if (leftPinyin.charAt(1) < rightPinyin.charAt(1))
                return -1;
        }
        if ((leftPinyin.length() > 2) && (rightPinyin.length() == 2))
            return 1;
        if ((leftPinyin.length() == 2) && (rightPinyin.length() > 2))
            return -1;
        if ((leftPinyin.length() == 2) && (rightPinyin.length() == 2))
            return 0;
        if ((leftPinyin.length() > 2) && (rightPinyin.length() > 2))
        {
            if (leftPinyin.charAt(2) > rightPinyin.charAt(2))
                return 1;
            if (leftPinyin.charAt(2) < rightPinyin.charAt(2))
                return -1;
        }
        if ((leftPinyin.length() > 3) && (rightPinyin.length() == 3))
            return 1;
        if ((leftPinyin.length() == 3) && (rightPinyin.length() > 3))
            return -1;
        if ((leftPinyin.length() == 3) && (rightPinyin.length() == 3))
            return 0;
        if ((leftPinyin.length() > 3) && (rightPinyin.length() > 3))
        {
            if (leftPinyin.charAt(3) > rightPinyin.charAt(3))
                return 1;
            if (leftPinyin.charAt(3) < rightPinyin.charAt(3))
                return -1;
        }
        // Two pinyin that agree at indexes 1 to 3 and are both longer than 3 compare as equal.
        return 0;
    }
}
