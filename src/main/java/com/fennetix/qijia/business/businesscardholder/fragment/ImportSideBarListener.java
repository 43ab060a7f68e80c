/*
 * Moves the contact list to the first contact whose pinyin starts with the letter touched on the
 * side bar.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

// sidebar监听器
class ImportSideBarListener implements CitySideBar.TouchingLetterChangedListener {

    final ImportFromContactsFragment fragment;

    ImportSideBarListener(ImportFromContactsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLetterTouched(String touchedLetter) {
        char c = touchedLetter.charAt(0);
        int position = -1;
        // The scan stops at the first match and compares characters as they are, without case
        // folding.
        for (int i = 0; i < fragment.cards.size(); i++) {

            String letter = fragment.cards.get(i).getName_pinyin().charAt(0) + "";
            if (letter.charAt(0) == c) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            // Selection uses index + 1, matching the list's one-position offset.
            fragment.contactsList.setSelection(position + 1);
        }
    }
}
