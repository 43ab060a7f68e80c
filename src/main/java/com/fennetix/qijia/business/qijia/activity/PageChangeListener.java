/*
 * ViewPager listener for EntDetailActivity that, on each selection, marks that page's fragment
 * visible and records a 1-based title index; for example, page 0 gives pageTitleIndex 1. fragments
 * must hold an entry for every page, and scroll callbacks are ignored.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener
        implements ViewPager.OnPageChangeListener
{
    PageChangeListener(final EntDetailActivity entDetailActivity)
    {
        this.activity = entDetailActivity;
    }

    public void onPageSelected(int position)
    {
        activity.fragments.get(position).setUserVisibleHint(true);
        activity.pageTitleIndex = position + 1;
    }

    public void onPageScrollStateChanged(int i)
    {
    }

    public void onPageScrolled(int i, float f, int j)
    {
    }

    private final EntDetailActivity activity;
}
