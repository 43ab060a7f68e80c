/*
 * Scrolls the batch-edit list to the position the adapter reports for the letter touched on the
 * side bar.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class SideBarListener implements CitySideBar.TouchingLetterChangedListener {
    final CardInfoBatchEditFragment fragment;

    SideBarListener(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        this.fragment = cardInfoBatchEditFragment;
    }

    public void onLetterTouched(String letter) {
        // Only the first character of the letter string is used. A result of -1 means no match,
        // and the list stays where it is.
        char c = letter.charAt(0);
        int position = (fragment.adapter.findPositionByLetter(c));
        if (position != -1) {
            fragment.listView.setSelection(position);
        }
    }
}
