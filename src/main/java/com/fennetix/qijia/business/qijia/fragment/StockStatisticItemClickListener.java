/*
 * On any row tap, resets the statistic adapter and opens OtherStockHolderListFragment with the
 * fragment's stockId. The tapped position is not used, so every row leads to the same page.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class StockStatisticItemClickListener implements AdapterView.OnItemClickListener {

    final StockStatisticFragment fragment;

    StockStatisticItemClickListener(StockStatisticFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        fragment.adapter.reset();
        Bundle args = new Bundle();
        args.putString("id", fragment.stockId);
        fragment.openPage(OtherStockHolderListFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim);

    }

}
