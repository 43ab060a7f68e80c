/*
 * Moves the name list to the section of the letter touched on the side bar.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class NameSideBarListener
    implements CitySideBar.TouchingLetterChangedListener {
    final CardInfoNameFragment fragment;

    NameSideBarListener(CardInfoNameFragment cardinfonamefragment) {
        super();
        fragment = cardinfonamefragment;
       
    }

    public void onLetterTouched(String letter)
    {
        char c = letter.charAt(0);
        // Only the first character is looked up, as a one-character string.
        int position = fragment.adapter.getLetterPosition((new StringBuilder()).append("").append(c).toString());
        // A result of -1 leaves the list where it is. Adding 1 skips the leading row.
        if (position != -1)
        	fragment.listView.setSelection(position + 1);
    }
}
