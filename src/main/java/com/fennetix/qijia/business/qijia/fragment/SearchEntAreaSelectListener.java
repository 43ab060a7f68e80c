/*
 * Click handler for one row of the fragment's BusinessAdapter popup list: it makes that row the
 * only selection and closes the popup.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.TextView;

class SearchEntAreaSelectListener implements View.OnClickListener {

    final int position;
    final SearchEntFragment.BusinessAdapter adapter;

    SearchEntAreaSelectListener(SearchEntFragment.BusinessAdapter rowAdapter, int row) {
        adapter = rowAdapter;
        position = row;
    }

    @Override
    public void onClick(View v) {
        TextView button = (TextView) v;

        button.setVisibility(View.VISIBLE);

        // Clearing first keeps at most one entry in selectedMap, so the redraw marks only this row
        // before the popup is dismissed.
        adapter.selectedMap.clear();
        adapter.selectedMap.put(position, true);
        adapter.notifyDataSetChanged();

        adapter.fragment.popupWindow.dismiss();
    }

}
