/*
 * Scrolls the card list when a side-bar entry is touched. In sortMode 0 it jumps to the first card
 * whose name_pinyin starts with the touched character; in sortMode 1, to the first card whose
 * companyCapital does. Other modes, such as time order, ignore touches. The fixed first entry
 * reattaches the current adapter instead of searching.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class CitySideBarListener implements CitySideBar.TouchingLetterChangedListener {
    final CardInfoMainFragment fragment;

    CitySideBarListener(CardInfoMainFragment cardinfomainfragment) {
        fragment = cardinfomainfragment;
    }

    @Override
    public void onLetterTouched(String letter) {
        // cardAdapter must already be set, since its sortMode is read on every touch.
        if (fragment.cardAdapter.sortMode == 0) {
            if (!letter.equals("\u6211")) {
                char first = letter.charAt(0);
                int position = -1;
                int i = 0;
                // This is a linear scan that stops at the first match, comparing only the first
                // character, case-sensitively.
                do {
                    if (i >= fragment.cards.size())
                        break;
                    if (fragment.cards.get(i).getName_pinyin().charAt(0) == first) {
                        position = i;
                        break;
                    }
                    i++;
                } while (true);
                // The selection is the card's index plus two; e.g. a match at index 0 selects
                // position 2. No match leaves the list where it is.
                if (position != -1)
                    fragment.cardListView.setSelection(position + 2);
            } else {
                fragment.cardListView.setAdapter(fragment.cardAdapter);
            }
        } else if (fragment.cardAdapter.sortMode == 1) {
            if (!letter.equals("\u6211")) {
                char first = letter.charAt(0);
                int position = -1;
                int i = 0;
                do {
                    if (i >= fragment.cards.size())
                        break;
                    if (fragment.cards.get(i).getCompanyCapital().charAt(0) == first) {
                        position = i;
                        break;
                    }
                    i++;
                } while (true);
                if (position != -1)
                    fragment.cardListView.setSelection(position + 2);
            } else {
                fragment.cardListView.setAdapter(fragment.cardAdapter);
            }
        }
    }
}
