/*
 * Orders CardInfoNew cards for MoreRenMaiFragment by pinyin: the uppercased first letter of
 * name_pinyin decides first, and ties fall to the PinyinUtils pinyin of each name's first
 * character. compare only casts, so every element sorted with it must be a CardInfoNew.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.PinyinUtils;
import com.fennetix.qijia.utils.StringUtils;

import java.util.Comparator;

class CardPinyinComparator implements Comparator
{
	final MoreRenMaiFragment fragment;
	CardPinyinComparator(MoreRenMaiFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByPinyin((CardInfoNew)lhs,(CardInfoNew)rhs);
	}
	// orders by the first pinyin letter, then by up to four letters of the first character's pinyin
	public int compareByPinyin(CardInfoNew firstCard, CardInfoNew secondCard)
    {
        // ret starts at 1, which is what a greater first initial returns.
        int ret = 1;
        // name_pinyin and name must both be non-empty, since charAt(0) is read from each.
        if (firstCard.getName_pinyin().toUpperCase().charAt(0) <= secondCard.getName_pinyin().toUpperCase().charAt(0))
        { 
        	if(firstCard.getName_pinyin().toUpperCase().charAt(0) < secondCard.getName_pinyin().toUpperCase().charAt(0)){
        		ret = -1;
        	}else{
        		String py1 = PinyinUtils.toPinyin(firstCard.getName().charAt(0)+"");
        		String py2 = PinyinUtils.toPinyin(secondCard.getName().charAt(0)+"");
        		// If either first character yields empty pinyin, the two cards compare equal.
        		if(StringUtils.isEmpty(py1) || StringUtils.isEmpty(py2)){
    				ret = 0;
    			}else{
    				// At each letter position a pinyin that ends there sorts before a longer one;
    				// e.g. a one-letter pinyin against a three-letter one returns -1, and two
    				// one-letter pinyins return 0.
    				if(py1.length()>1&&py2.length()==1){
    					ret = 1;
    				}else if(py1.length()==1&&py2.length()>1){
    					ret = -1;
    				}else if(py1.length()==1&&py2.length()==1){
    					ret = 0;
    				}else if(py1.length()>1&&py2.length()>1){
    					// From the second letter on, a smaller letter at the current position
    					// returns -1 and equal letters move on to the next position, up to the
    					// fourth letter.
    					if (py1.charAt(1) <= py2.charAt(1)){
					    	if (py1.charAt(1) < py2.charAt(1)){
					    		ret = -1;
					    	}else{
					    		if(py1.length()>2&&py2.length()==2){
			    					ret = 1;
			    				}else if(py1.length()==2&&py2.length()>2){
			    					ret = -1;
			    				}else if(py1.length()==2&&py2.length()==2){
			    					ret = 0;
			    				}else if(py1.length()>2&&py2.length()>2){
			    					if (py1.charAt(2) <= py2.charAt(2)){
									    if (py1.charAt(2) < py2.charAt(2)){
									    	ret = -1;
									    }else{
									    	if(py1.length()>3&&py2.length()==3){
							    				ret = 1;
							    			}else if(py1.length()==3&&py2.length()>3){
							    				ret = -1;
							    			}else if(py1.length()==3&&py2.length()==3){
							    				ret = 0;
							    			}else if(py1.length()>3&&py2.length()>3){
							    				if (py1.charAt(3) <= py2.charAt(3)){
												    if (py1.charAt(3) < py2.charAt(3)){
												    	ret = -1;
												    }else{
												    	ret = 0;
												    }
												}
							    			}else{
							    				ret = 0;
							    			}
									    }
					    			}
			    				}else{
			    					ret = 0;
			    				}
					    	}
				    	}
				    }else{
				    	ret = 0;
				    }
    			}
	       } 	
        }
        return ret;
    }

	
}
