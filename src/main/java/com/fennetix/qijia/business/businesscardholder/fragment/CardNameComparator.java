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
        CardInfoNew localCardInfo1 = (CardInfoNew)lhs;
        CardInfoNew localCardInfo2 = (CardInfoNew)rhs;
        return compareCards(localCardInfo1, localCardInfo2);
    }

    public int compareCards(CardInfoNew lCard, CardInfoNew rCard)
    {
        // Both cards need a non-empty name_pinyin and name, or charAt(0) throws.
        if (lCard.getName_pinyin().toUpperCase().charAt(0) > rCard.getName_pinyin().toUpperCase().charAt(0))
            return 1;
        if (lCard.getName_pinyin().toUpperCase().charAt(0) < rCard.getName_pinyin().toUpperCase().charAt(0))
            return -1;
        String str1 = PinyinUtils.toPinyin("" + lCard.getName().charAt(0));
        String str2 = PinyinUtils.toPinyin("" + rCard.getName().charAt(0));
        // If either pinyin is empty the cards count as equal.
        if ((StringUtils.isEmpty(str1)) || (StringUtils.isEmpty(str2)))
            return 0;
        // Only up to four pinyin letters are compared; a shorter one that is a prefix of the other
        // sorts first, as "a" before "ai".
        if ((str1.length() > 1) && (str2.length() == 1))
            return 1;
        if ((str1.length() == 1) && (str2.length() > 1))
            return -1;
        // Equal-length pinyin that agree so far count as equal, so later letters do not split
        // them.
        if ((str1.length() == 1) && (str2.length() == 1))
            return 0;
        if ((str1.length() > 1) && (str2.length() > 1))
        {
            if (str1.charAt(1) > str2.charAt(1))
                return 1;
            if (str1.charAt(1) < str2.charAt(1))
                return -1;
        }
        if ((str1.length() > 2) && (str2.length() == 2))
            return 1;
        if ((str1.length() == 2) && (str2.length() > 2))
            return -1;
        if ((str1.length() == 2) && (str2.length() == 2))
            return 0;
        // Past the fourth letter nothing is compared, and such cards count as equal.
        if ((str1.length() > 2) && (str2.length() > 2))
        {
            if (str1.charAt(2) > str2.charAt(2))
                return 1;
            if (str1.charAt(2) < str2.charAt(2))
                return -1;
        }
        if ((str1.length() > 3) && (str2.length() == 3))
            return 1;
        if ((str1.length() == 3) && (str2.length() > 3))
            return -1;
        if ((str1.length() == 3) && (str2.length() == 3))
            return 0;
        if ((str1.length() > 3) && (str2.length() > 3))
        {
            if (str1.charAt(3) > str2.charAt(3))
                return 1;
            if (str1.charAt(3) < str2.charAt(3))
                return -1;
        }
        return 0;
    }
}
