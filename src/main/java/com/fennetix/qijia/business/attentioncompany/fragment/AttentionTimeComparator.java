/*
 * Orders company entries newest attention time first. It strips separators from each time string
 * and compares the remaining digits as numbers; entries without a time go last.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

class AttentionTimeComparator implements Comparator {
    final AttentionConpanyFragment fragment;

    AttentionTimeComparator(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to SimpleCompnayInfo, so a list holding any other type throws
        // ClassCastException while sorting.
        return compareByAttentionTime((SimpleCompnayInfo) o1, (SimpleCompnayInfo) o2);

    }

    public int compareByAttentionTime(SimpleCompnayInfo c1, SimpleCompnayInfo c2) {

        String time1, time2;
        if (StringUtils.isEmpty(c1.getAttentionTimeStr())) {
        }
        if (StringUtils.isEmpty(c2.getAttentionTimeStr())) {

        }

        // Removing '-', ' ', ':' and '.' turns "01-02 03:04" into "01020304", so fixed-width
        // fields compare like the time itself once read as a number.
        if (c1 != null && c1.getAttentionTimeStr() != null) {
            time1 = c1.getAttentionTimeStr().replace("-", "").replace(" ", "").replace(":", ""
            ).replace(".", "");
        } else {
            time1 = null;
        }
        if (c2 != null && c2.getAttentionTimeStr() != null) {
            time2 = c2.getAttentionTimeStr().replace("-", "").replace(" ", "").replace(":", ""
            ).replace(".", "");
        } else {
            time2 = null;
        }
        // Entries with a missing time sort after those that have one. Any other
        // non-digit text makes parseDouble throw.
        if (StringUtils.isEmpty(time1) || StringUtils.isEmpty(time2)) {
            if (StringUtils.isEmpty(time1) && StringUtils.isEmpty(time2)) {
                return 0;
            }
            return StringUtils.isEmpty(time1) ? 1 : -1;
        }
        // Sorts in descending order: the larger digit value, which is the later time, returns -1
        // and so comes first.
        if (Double.parseDouble(time1) > Double.parseDouble(time2)) {
            return -1;
        } else if (Double.parseDouble(time1) < Double.parseDouble(time2)) {
            return 1;
        } else {
            return 0;
        }
    }

}
