/*
 * Scrolls the add-member list to the first card whose name pinyin starts with the letter touched
 * on the side bar.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class AddMemberSideBarListener
    implements CitySideBar.TouchingLetterChangedListener {
    final AddMemberFragment fragment;

    AddMemberSideBarListener(AddMemberFragment addmemberfragment) {
        fragment = addmemberfragment;
       
    }

    public void onLetterTouched(String letter)
    {
        // Linear scan from the top, comparing characters case-sensitively; i ends as -1 when no
        // card matches. The letter and every card's pinyin must be non-empty for charAt(0).
        int i = 0;
        char c = letter.charAt(0);
        do {
            if (i >= fragment.cards.size()) {
                i = -1;
                break;
            }
            if (fragment.cards.get(i).getName_pinyin().charAt(0) == c) {
                break;
            }
            i++;
        } while (true);
        if (i != -1) {
        	// The list position is one past the card index, so a match at card 3 selects row 4.
        	fragment.groupListView.setSelection(i + 1);
        }
    }
}
