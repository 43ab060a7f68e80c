package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.widget.CitySideBar;

/**
 * Jumps the name list to the first row for the selected letter.
 */
class NameSideBarListener
    implements CitySideBar.TouchingLetterChangedListener {
    final CardInfoNameFragment fragment;

    NameSideBarListener(CardInfoNameFragment cardinfonamefragment) {
        super();
        fragment = cardinfonamefragment;
       
    }

    public void onLetterTouched(String s)
    {
        char c = s.charAt(0);
        int i = fragment.adapter.getLetterPosition((new StringBuilder()).append("").append(c).toString());
        if (i != -1)
        	fragment.listView.setSelection(i + 1);
    }
}
