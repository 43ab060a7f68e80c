/*
 * Orders cards by create time, newest first, reading the create_time strings as doubles. A card
 * with an empty create time is given the current time in milliseconds before the comparison, so it
 * sorts as newest and keeps that value afterwards.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

class CreateTimeComparator
    implements Comparator
{
    final CardInfoMainFragment fragment;

    CreateTimeComparator(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
        
    }

    public int compare(Object lhs, Object rhs)
    {
        return compareByCreateTime((CardInfoNew)lhs, (CardInfoNew)rhs);
    }

    public int compareByCreateTime(CardInfoNew leftCard, CardInfoNew rightCard)
    {
        byte order = 0;
        if (StringUtils.isEmpty(leftCard.getCreate_time())) {
            // The stamp is written back to the card, so later comparisons and other code see it.
            leftCard.setCreate_time((new StringBuilder()).append("").append(System.currentTimeMillis()).toString());
        }
        if (StringUtils.isEmpty(rightCard.getCreate_time())) {
            rightCard.setCreate_time((new StringBuilder()).append("").append(System.currentTimeMillis()).toString());
        }
        // The larger value returns -1 and goes first: 200 against 100 gives -1. A non-numeric
        // string makes parseDouble throw NumberFormatException.
        if (Double.parseDouble(leftCard.getCreate_time()) > Double.parseDouble(rightCard.getCreate_time())) {
            order = -1;
        } else if(Double.parseDouble(leftCard.getCreate_time()) < Double.parseDouble(rightCard.getCreate_time())){
            order = 1;
       } 
        return order;
    }
}
