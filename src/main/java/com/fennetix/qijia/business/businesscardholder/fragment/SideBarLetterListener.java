/*
 * Jumps the batch-edit list to the first card whose pinyin starts with the touched sidebar letter.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class SideBarLetterListener implements CitySideBar.TouchingLetterChangedListener{

    SideBarLetterListener(CardInfoBatchEditFragmentNew fragmentNew){
        fragment=fragmentNew;
    }
    final CardInfoBatchEditFragmentNew fragment;  
    
    @Override
    public void onLetterTouched(String letter) {
        char ch;
        // The "我" entry, added by CardListScrollListener, resets the adapter instead of searching.
        if(!letter.equals("我"))
        {
            //该字母首次出现的位置
            ch = letter.charAt(0);
            int position = -1;
            // The scan is linear over the sorted cardList, so the first match is where that
            // letter's group starts. The match is an exact char comparison, so case matters.
            for(int i = 0; i < fragment.cardList.size(); i++)
            {
                if(fragment.cardList.get(i).getName_pinyin().charAt(0) == ch)
                {
                    position=i;
                    break;
                }
            }
            // A letter with no matching card leaves the list where it is.
            if(position != -1)
                fragment.listView.setSelection(position+2);  // list positions are two ahead of card indices
        }
        else
        {
            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
