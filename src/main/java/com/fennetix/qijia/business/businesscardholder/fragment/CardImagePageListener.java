/*
 * Keeps the dot indicators in step with the ViewPager on NewInfoDetailFragment. jumpFrom holds the
 * index of the previously selected dot, so each selection changes just two dots.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.support.v4.view.ViewPager;

import com.fennetix.qijia.R;

class CardImagePageListener implements ViewPager.OnPageChangeListener {
    final NewInfoDetailFragment fragment;

    CardImagePageListener(NewInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Wraps the page into the dot range; with 2 dots, position 3 gives dot 1.
        int currentPos = position % fragment.pageDots.size();
        fragment.pointGroup.getChildAt(currentPos).setEnabled(true);
        // Runs after the enable, so when the new index equals jumpFrom that dot ends up disabled.
        fragment.pointGroup.getChildAt(fragment.jumpFrom).setEnabled(false);

        fragment.jumpFrom = currentPos;

        // dotFirst and dotSecond are set only for pages 0 and 1; other positions leave them
        // unchanged.
        if (position == 0) {
            fragment.dotFirst.setImageResource(R.drawable.dot_selector);
            fragment.dotSecond.setImageResource(R.drawable.dot_unselector);
        } else if (position == 1) {
            fragment.dotSecond.setImageResource(R.drawable.dot_selector);
            fragment.dotFirst.setImageResource(R.drawable.dot_unselector);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }
}
