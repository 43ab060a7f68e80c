/*
 * Supplies the two pages of a search pager: page 0 is a HotSearchFragment and page 1 is a
 * HistorySearchFragment. Each fragment is created on first request and cached by position in the
 * SparseArray given to the constructor. The one-argument constructor leaves that array null.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.fennetix.qijia.business.qijia.fragment.HistorySearchFragment;
import com.fennetix.qijia.business.qijia.fragment.HotSearchFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array is shared with whoever passed it in and fills up as pages are requested.
     */
    SparseArray<SuperBaseFragment> fragments;

    /**
     * Leaves fragments null, so getItem() throws until a fragment array is supplied.
     */
    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SearchPagerAdapter(FragmentManager fm, SparseArray<SuperBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Fixed at 2, matching the two cases in getItem().
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A null result means this page's fragment has not been created yet.
        SuperBaseFragment fragment = fragments.get(position);
        switch (position) {
            case 0: {
                if (null == fragment) {
                    fragment = new HotSearchFragment();
                    fragments.append(position, fragment);
                }
                break;
            }
            case 1: {
                if (null == fragment) {
                    fragment = new HistorySearchFragment();
                    fragments.append(position, fragment);
                }
                break;
            }
        }
        // Appending an existing key replaces its value, so storing the same fragment again leaves
        // the array unchanged.
        fragments.append(position, fragment);
        return fragment;
    }
}
