/*
 * Orders cards in ascending order of the first character of their company capital. Before the
 * comparison, any card whose capital is empty or not a single ASCII letter has it overwritten with
 * "#", so sorting also changes the cards it touches.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

class CompareByCapitalComparator implements Comparator {
    final CardInfoMainFragment fragment;

    CompareByCapitalComparator(CardInfoMainFragment cardinfomainfragment) {
        fragment = cardinfomainfragment;
       
    }

    public int compare(Object lhs, Object rhs)
    {
        return compareByCapital((CardInfoNew)lhs, (CardInfoNew)rhs);
    }

    public int compareByCapital(CardInfoNew leftCard, CardInfoNew rightCard)
    {
        byte order = 0;
        if (StringUtils.isEmpty(leftCard.getCompanyCapital())) {
            leftCard.setCompanyCapital("#");
        } else if (!leftCard.getCompanyCapital().matches("[a-zA-Z]")) {
            leftCard.setCompanyCapital("#");
        }
        if (StringUtils.isEmpty(rightCard.getCompanyCapital())) {
            rightCard.setCompanyCapital("#");
        } else if (!rightCard.getCompanyCapital().matches("[a-zA-Z]")){
            rightCard.setCompanyCapital("#");
        }
        // Comparison is by char code, so "#" sorts before all letters and uppercase before
        // lowercase: '#' (35) < 'A' (65) < 'a' (97).
        if (leftCard.getCompanyCapital().charAt(0) > rightCard.getCompanyCapital().charAt(0)) {
            order = 1;
        } else if (leftCard.getCompanyCapital().charAt(0) < rightCard.getCompanyCapital().charAt(0)){
            order = -1;
        } 
        return order;
    }
}
