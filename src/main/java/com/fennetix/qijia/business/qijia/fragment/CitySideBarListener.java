/*
 * Scrolls the city list to the section for the letter touched on the side bar, with one special
 * label jumping straight to the top.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.widget.CitySideBar;

class CitySideBarListener implements CitySideBar.TouchingLetterChangedListener {
    final CityListFragment fragment;

    CitySideBarListener(CityListFragment cityListFragment)
    {
        fragment = cityListFragment;
    }

    @Override
    public void onLetterTouched(String letter)
    {
        if ("\u5168".equals(letter))
        {
            fragment.listView.setSelection(0);
        } else
        {
            int position = fragment.cityAdapter.getPositionByLetter(letter);
            // A result of 0 leaves the current scroll position unchanged.
            if (position != 0)
                fragment.listView.setSelection(position);
        }
    }
}
