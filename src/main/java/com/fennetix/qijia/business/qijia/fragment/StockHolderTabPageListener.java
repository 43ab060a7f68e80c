/*
 * Mirrors pager swipes back onto the radio tabs: when a page is selected, the radio button at the
 * same child index is checked.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class StockHolderTabPageListener implements ViewPager.OnPageChangeListener {

    final StockHolderStatisticFragment fragment;

    StockHolderTabPageListener(StockHolderStatisticFragment owner) {
        fragment = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Expects radioGroup's children to be exactly the RadioButtons, in page order; another
        // child type at that index throws ClassCastException.
        RadioButton tabButton = (RadioButton) fragment.radioGroup.getChildAt(position);
        tabButton.setChecked(true);
    }


}
