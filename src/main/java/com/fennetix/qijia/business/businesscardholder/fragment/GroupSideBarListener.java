/*
 * Jumps the card list to the first card whose pinyin starts with the letter touched on the side
 * bar.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class GroupSideBarListener implements CitySideBar.TouchingLetterChangedListener {
    final GroupDetailFragment fragment;

    GroupSideBarListener(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLetterTouched(String touchedLetter) {
        char c = touchedLetter.charAt(0);
        int position = -1;
        // Scans in list order and compares the raw first character without case folding; no match
        // leaves the list where it is.
        for (int i = 0; i < fragment.cards.size(); i++) {

            String letter = fragment.cards.get(i).getName_pinyin().charAt(0) + "";
            if (letter.charAt(0) == c) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // The +1 turns the card index into its list position.
            fragment.cardList.setSelection(position + 1);
        }
    }
}
