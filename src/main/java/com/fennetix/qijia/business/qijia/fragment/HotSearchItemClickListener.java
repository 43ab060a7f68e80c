/*
 * Forwards a tap on a hot-search row to HotSearchFragment.onCompanyClick with that row's company.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class HotSearchItemClickListener implements AdapterView.OnItemClickListener {
    final HotSearchFragment fragment;

    HotSearchItemClickListener(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions count from 1, so tapped position 1 reads index 0 of the adapter's items.
        SimpleCompnayInfo info = fragment.adapter.getItems().get(position - 1);
        fragment.onCompanyClick(info);
    }
}
