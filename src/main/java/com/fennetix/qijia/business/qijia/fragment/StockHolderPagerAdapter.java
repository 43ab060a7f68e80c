/*
 * Pager adapter for three shareholder tabs. getItem builds the fragment for positions 0, 1 and 2
 * and records each one in the SparseArray passed to the constructor, so whoever holds that array
 * can reach the created pages.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;

public class StockHolderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Written on each getItem call; it stays null when the one-argument constructor is used.
     */
    SparseArray<SuperBaseFragment> fragments;

    public StockHolderPagerAdapter(android.support.v4.app.FragmentManager fm, SparseArray<SuperBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * This constructor leaves fragments unset, so getItem() needs the other constructor.
     */
    public StockHolderPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        SuperBaseLoadingFragment page = null;
        switch (position) {
            case 0:
                page = new JGStockHolderListFragment();
                break;
            case 1:
                page = new ZRRStockHolderListFragment();
                break;
            case 2:
                page = new OtherStockHolderListFragment();
                break;
            // Positions outside 0 to 2 leave page null, which is still stored and returned;
            // getCount keeps the pager within range.
            default:
                break;
        }

        // append stores the page under its position key, so a page rebuilt for the same position
        // takes the earlier entry's place.
        fragments.append(position, page);
        return page;


    }

    @Override
    public int getCount() {
        // Matches the three cases in getItem and the three tab ids handled by the tab listener.
        return 3;
    }

}
