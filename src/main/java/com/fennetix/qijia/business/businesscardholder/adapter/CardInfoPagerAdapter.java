/*
 * Supplies the two pages of a ViewPager, a CardInfoNameFragment at position 0 and a
 * CardInfoCompanyFragment at position 1, creating each one the first time its position is
 * requested. Created fragments go into the SparseArray passed to the constructor, which the caller
 * keeps, so later calls return the same instances.
 */
package com.fennetix.qijia.business.businesscardholder.adapter;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoCompanyFragment;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoNameFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * 名片夹首页两个Tab的ViewPager adapter
 */
public class CardInfoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Cache keyed by page position and shared with the caller.
     */
    SparseArray<SuperBaseFragment> fragments;

    @Override
    public Fragment getItem(int position) {
        SuperBaseFragment fragment = fragments.get(position);

        switch (position) {
            case 0:
                if (fragment == null) {
                    fragment = new CardInfoNameFragment();

                    fragments.append(position, fragment);
                }

                break;
            case 1:
                if (fragment == null) {
                    fragment = new CardInfoCompanyFragment();

                    fragments.append(position, fragment);
                }

                break;
        }

        // Puts the fragment under its position; for one already cached, this stores the same
        // object again.
        fragments.append(position, fragment);

        return fragment;
    }

    @Override
    public int getCount() {
        // Always 2, one for each case handled in getItem.
        return 2;
    }

    /**
     * Leaves fragments null, so this adapter needs the cache passed in before getItem is called.
     */
    public CardInfoPagerAdapter(android.support.v4.app.FragmentManager fm) {
        super(fm);
    }

    public CardInfoPagerAdapter(android.support.v4.app.FragmentManager fm, SparseArray<SuperBaseFragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }
}
