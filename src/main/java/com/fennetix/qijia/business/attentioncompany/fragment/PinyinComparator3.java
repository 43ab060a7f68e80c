/*
 * Orders companies by the pinyin of their names, comparing at most the first four characters one
 * at a time. Only the first letter is compared case-insensitively; the later characters are
 * compared as stored. If one string ends within the first three characters while the other
 * continues and all shared characters tie, the shorter string sorts first. Strings that match
 * through four characters count as equal, and a null company or null pinyin on either side also
 * gives 0.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

class PinyinComparator3 implements Comparator {
    final AttentionConpanyFragment fragment;

    PinyinComparator3(AttentionConpanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPinyin((SimpleCompnayInfo) o1, (SimpleCompnayInfo) o2);
    }

    public int compareByPinyin(SimpleCompnayInfo c1, SimpleCompnayInfo
            c2) {
        int r = 0;
        // r is never reassigned, so a null on either side returns 0 and such entries count as
        // equal to every other entry.
        if (c1 != null && c2 != null && c1.getFei_entname_py() != null && c2
                .getFei_entname_py() != null) {
            // Only this first comparison uppercases, so "a..." and "A..." tie here and are then
            // ordered by their second characters.
            if (c1.getFei_entname_py().toUpperCase().charAt(0) > c2
                    .getFei_entname_py().toUpperCase().charAt(0)) {
                return 1;
            } else if (c1.getFei_entname_py().toUpperCase().charAt(0) < c2
                    .getFei_entname_py().toUpperCase().charAt(0)) {
                return -1;
            } else {
                String pinyin1, pinyin2;
                pinyin1 = c1.getFei_entname_py();
                pinyin2 = c2.getFei_entname_py();

                // The check tests pinyin2 twice, so pinyin1 is never checked here. An empty pinyin1 throws at
                // charAt(0) above before this line.
                if (StringUtils.isEmpty(pinyin2) || StringUtils.isEmpty(pinyin2)) {
                    return 0;
                }

                // Example: "Z" against "ZHANG" returns -1, so the one-letter pinyin sorts first.
                if (pinyin1.length() > 1 && pinyin2.length() == 1) {
                    return 1;
                } else if (pinyin1.length() == 1 && pinyin2.length() > 1) {
                    return -1;
                } else if (pinyin1.length() == 1 && pinyin2.length() == 1) {
                    return 0;
                } else {
                    // From the second character on, raw char codes are compared, so an uppercase
                    // letter comes before any lowercase one, e.g. 'B' (66) before 'a' (97).
                    if (pinyin1.charAt(1) > pinyin2.charAt(1)) {
                        return 1;
                    } else if (pinyin1.charAt(1) < pinyin2.charAt(1)) {
                        return -1;
                    } else {

                        if (pinyin1.length() > 2 && pinyin2.length() == 2) {
                            return 1;
                        } else if (pinyin1.length() == 2 && pinyin2.length() > 2) {
                            return -1;
                        } else if (pinyin1.length() == 2 && pinyin2.length() == 2) {
                            return 0;
                        } else {

                            // Both strings are at least three characters long here, because every
                            // shorter case has already returned.
                            if (pinyin1.charAt(2) > pinyin2.charAt(2)) {
                                return 1;
                            } else if (pinyin1.charAt(2) < pinyin2.charAt(2)) {
                                return -1;
                            } else {
                                if (pinyin1.length() > 3 && pinyin2.length() == 3) {
                                    return 1;
                                } else if (pinyin1.length() == 3 && pinyin2.length() > 3) {
                                    return -1;
                                } else if (pinyin1.length() == 3 && pinyin2.length() == 3) {
                                    return 0;
                                } else {

                                    // Both strings have at least four characters here, and nothing
                                    // after the fourth is read, so "ZHANGSAN" and "ZHANGWEI"
                                    // compare as 0.
                                    if (pinyin1.charAt(3) > pinyin2.charAt(3)) {
                                        return 1;
                                    } else if (pinyin1.charAt(3) < pinyin2.charAt(3)) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            }

                        }


                    }


                }


            }
        } else {
            return r;
        }

    }

}
