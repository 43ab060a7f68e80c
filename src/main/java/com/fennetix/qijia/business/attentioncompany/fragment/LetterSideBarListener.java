/*
 * Scrolls the add-member list to the first company whose pinyin name starts with the touched
 * side-bar letter, comparing both in upper case. With no match the list stays where it is.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class LetterSideBarListener implements CitySideBar.TouchingLetterChangedListener {
    final AddAttentionMemberFragment fragment;

    LetterSideBarListener(AddAttentionMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterTouched(String targetLetter) {
        String letter = targetLetter.toUpperCase();
        int position = -1;
        // A linear scan, so the first match wins. For example, touching "b" jumps to the first
        // name starting with B or b.
        for (int i = 0; i < fragment.companies.size(); i++) {
            if (letter.equals(("" + fragment.companies.get(i).getFei_entname_py().charAt(0))
                    .toUpperCase())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            fragment.listView.setSelection(position);
        }
    }

}
