/*
 * Keeps the statistic fragment's pager in step with its radio tabs: each of the three tab ids
 * moves viewPager to page 0, 1 or 2, in the same order as the pager adapter's pages.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.RadioGroup;

import com.fennetix.qijia.R;

class StockHolderTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final StockHolderStatisticFragment fragment;

    StockHolderTabCheckListener(StockHolderStatisticFragment owner) {
        fragment = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_jg:
                fragment.viewPager.setCurrentItem(0);
                break;

            case R.id.rb_zrr:
                fragment.viewPager.setCurrentItem(1);
                break;
            case R.id.rb_qt:
                fragment.viewPager.setCurrentItem(2);
                break;

            // Any other id leaves the pager on its current page.
            default:
                break;
        }
    }

}
