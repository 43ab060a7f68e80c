package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

/**
 * Sorts cards newest first by their numeric create time.
 */
class CreateTimeComparator
    implements Comparator
{
    final CardInfoMainFragment fragment;

    CreateTimeComparator(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
        
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByCreateTime((CardInfoNew)obj, (CardInfoNew)obj1);
    }

    /**
     * Empty create times are filled in with the current millis and written back to the card, so
     * such cards count as newest.
     */
    public int compareByCreateTime(CardInfoNew cardinfonew, CardInfoNew cardinfonew1)
    {
        byte byte0 = 0;
        if (StringUtils.isEmpty(cardinfonew.getCreate_time())) {
            cardinfonew.setCreate_time((new StringBuilder()).append("").append(System.currentTimeMillis()).toString());
        }
        if (StringUtils.isEmpty(cardinfonew1.getCreate_time())) {
            cardinfonew1.setCreate_time((new StringBuilder()).append("").append(System.currentTimeMillis()).toString());
        }
        // The value is parsed as a double; a non-numeric create time throws NumberFormatException
        // out of the sort.
        if (Double.parseDouble(cardinfonew.getCreate_time()) > Double.parseDouble(cardinfonew1.getCreate_time())) {
            byte0 = -1;
        } else if(Double.parseDouble(cardinfonew.getCreate_time()) < Double.parseDouble(cardinfonew1.getCreate_time())){
            byte0 = 1;
       } 
        return byte0;
    }
}
