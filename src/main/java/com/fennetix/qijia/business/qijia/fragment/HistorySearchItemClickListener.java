/*
 * Forwards a tap on a history row to HistorySearchFragment.onCompanySelected with the company at
 * that row.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class HistorySearchItemClickListener implements AdapterView.OnItemClickListener {
    final HistorySearchFragment fragment;

    HistorySearchItemClickListener(HistorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions count from 1, so tapped position 1 reads index 0 of the adapter's browsing
        // list.
        SimpleCompnayInfo info = fragment.adapter.getBrowsingList().get(position - 1);
        fragment.onCompanySelected(info);
    }
}
