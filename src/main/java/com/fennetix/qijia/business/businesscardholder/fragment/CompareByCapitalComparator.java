package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

/**
 * Orders cards by the first character of their company capital letter, with every non-letter or
 * empty value first rewritten to "#".
 */
class CompareByCapitalComparator implements Comparator {
    final CardInfoMainFragment fragment;

    CompareByCapitalComparator(CardInfoMainFragment cardinfomainfragment) {
        fragment = cardinfomainfragment;
       
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByCapital((CardInfoNew)obj, (CardInfoNew)obj1);
    }

    /**
     * Mutates both cards as a side effect: a capital that is empty or not exactly one ASCII letter
     * becomes "#", so it sorts before every letter.
     */
    public int compareByCapital(CardInfoNew cardinfonew, CardInfoNew cardinfonew1)
    {
        byte byte0 = 0;
        if (StringUtils.isEmpty(cardinfonew.getCompanyCapital())) {
            cardinfonew.setCompanyCapital("#");
        } else if (!cardinfonew.getCompanyCapital().matches("[a-zA-Z]")) {
            cardinfonew.setCompanyCapital("#");
        }
        if (StringUtils.isEmpty(cardinfonew1.getCompanyCapital())) {
            cardinfonew1.setCompanyCapital("#");
        } else if (!cardinfonew1.getCompanyCapital().matches("[a-zA-Z]")){
            cardinfonew1.setCompanyCapital("#");
        }
        // Compares only the first char, so uppercase letters sort before lowercase ones.
        if (cardinfonew.getCompanyCapital().charAt(0) > cardinfonew1.getCompanyCapital().charAt(0)) {
            byte0 = 1;
        } else if (cardinfonew.getCompanyCapital().charAt(0) < cardinfonew1.getCompanyCapital().charAt(0)){
            byte0 = -1;
        } 
        return byte0;
    }
}
