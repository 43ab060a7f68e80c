/*
 * Orders cards by name for the add-member list. It compares the first letter of name_pinyin and,
 * when those match, the pinyin of the first name character letter by letter, up to the fourth
 * letter.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.PinyinUtils;

import java.util.Comparator;

class NamePinyinComparator implements Comparator {
    NamePinyinComparator(AddMemberFragment fragmentNew){
        fragment=fragmentNew;
    }
    final AddMemberFragment fragment;
    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to CardInfoNew; getName() must be non-empty when the initials
        // tie, or charAt(0) throws.
        return compareByName((CardInfoNew)o1,(CardInfoNew)o2);
    }
    
    public int compareByName(CardInfoNew o1,CardInfoNew o2){
        // Every branch below assigns trans, so this starting value is never returned.
        int trans = 1;
        if(firstChar(o1.getName_pinyin()) > firstChar(o2.getName_pinyin())){
            trans  = 1;
        }else if(firstChar(o1.getName_pinyin()) < firstChar(o2.getName_pinyin())){
            trans  = -1;
        }else{
            // same initial: compare the pinyin of the first name character letter by letter
            String pinyin1 = PinyinUtils.toPinyin(""+o1.getName().charAt(0));
            // Only the first character of the name is converted to pinyin; the rest of the name
            // never takes part.
            String pinyin2 = PinyinUtils.toPinyin(""+o2.getName().charAt(0));
            // Index 0 is skipped because the initials already tied; indexes 1 to 3 are compared as
            // raw chars, without case folding.
            if(pinyin1.length()>1&&pinyin2.length()>1){
                if(pinyin1.charAt(1) > pinyin2.charAt(1)){
                    trans = 1;
                }else if(pinyin1.charAt(1) < pinyin2.charAt(1)){
                    trans = -1;
                }else{
                    if(pinyin1.length()>2&&pinyin2.length()>2){
                        if(pinyin1.charAt(2) > pinyin2.charAt(2)){
                            trans = 1;
                        }else if(pinyin1.charAt(2) < pinyin2.charAt(2)){
                            trans = -1;
                        }else{
                            // A tie at index 3 returns 0 even if the two strings differ after
                            // that.
                            if(pinyin1.length()>3&&pinyin2.length()>3){
                                if(pinyin1.charAt(3) > pinyin2.charAt(3)){
                                    trans = 1;
                                }else if(pinyin1.charAt(3) < pinyin2.charAt(3)){
                                    trans = -1;
                                }else{
                                    trans = 0;
                                }
                            }else if(pinyin1.length()==3&&pinyin2.length()>3){
                                trans = -1;
                            }else if(pinyin1.length()==3&&pinyin2.length()==3){
                                trans = 0;
                            }else if(pinyin1.length()>3&&pinyin2.length()==3){
                                trans = 1;
                            }
                        }
                    }else if(pinyin1.length()==2&&pinyin2.length()>2){
                        trans = -1;
                    }else if(pinyin1.length()==2&&pinyin2.length()==2){
                        trans = 0;
                    }else if(pinyin1.length()>2&&pinyin2.length()==2){
                        trans = 1;
                    }
                }
            }else if(pinyin1.length()==1&&pinyin2.length()>1){
                trans = -1;
            }else if(pinyin1.length()==1&&pinyin2.length()==1){
                trans = 0;
            }else if(pinyin1.length()>1&&pinyin2.length()==1){
                trans = 1;
            }else{
                trans = 0;
            }
        }
        return trans;
    }

    // An empty or missing pinyin counts as '\0', so it sorts ahead of every letter.
    private static char firstChar(String pinyin){
        return (pinyin == null || pinyin.isEmpty()) ? '\0' : pinyin.toUpperCase().charAt(0);
    }

}
