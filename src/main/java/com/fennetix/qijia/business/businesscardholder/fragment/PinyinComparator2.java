/*
 * Orders cards for the batch-edit list by the first letter of their name pinyin only.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

import java.util.Comparator;

class PinyinComparator2 implements Comparator{

    PinyinComparator2(CardInfoBatchEditFragmentNew fragmentNew){
        fragment=fragmentNew;
    }
    final CardInfoBatchEditFragmentNew fragment;
    @Override
    public int compare(Object o1, Object o2) {
        return compareByPinyin((CardInfoNew)o1,(CardInfoNew)o2);
    }
    
    /**
     * Cards with the same initial compare as equal, e.g. "Wang" and "Wu" give 0, while "Wang"
     * against "Li" gives 1 because W is greater than L.
     */
    public int compareByPinyin(CardInfoNew o1,CardInfoNew o2){
        int trans = 0;
        if(firstChar(o1.getName_pinyin()) > firstChar(o2.getName_pinyin())){
            trans  = 1;
        }else if(firstChar(o1.getName_pinyin()) < firstChar(o2.getName_pinyin())){
            trans  = -1;
        }
        return trans;
    }

    // An empty or missing pinyin counts as '\0', so it sorts ahead of every letter.
    private static char firstChar(String pinyin){
        return (pinyin == null || pinyin.isEmpty()) ? '\0' : pinyin.toUpperCase().charAt(0);
    }

}
