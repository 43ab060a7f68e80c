/*
 * Opens the detail page for a tapped company in the search results.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class SearchEntItemClickListener implements AdapterView.OnItemClickListener {

    final SearchEntFragment fragment;

    SearchEntItemClickListener(SearchEntFragment owner) {
        fragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position counts one leading row ahead of the data, so position 1 reads index 0; position
        // 0 would give -1 and throw.
        SimpleCompnayInfo info = fragment.resultAdapter.getCompanyList().get(position - 1);
        fragment.openCompanyDetail(info);
    }
}
