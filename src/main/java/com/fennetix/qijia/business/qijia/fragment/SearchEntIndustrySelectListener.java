/*
 * Click handler for one row of the fragment's AreaAdapter popup: it tints the tapped button blue,
 * makes that row the only selection, and closes the popup.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.Button;

import com.fennetix.qijia.R;

class SearchEntIndustrySelectListener implements View.OnClickListener {

    final int position;
    final SearchEntFragment.AreaAdapter adapter;

    SearchEntIndustrySelectListener(SearchEntFragment.AreaAdapter rowAdapter, int row) {
        adapter = rowAdapter;
        position = row;
    }

    @Override
    public void onClick(View v) {
        Button button = (Button) v;

        button.setBackgroundColor(adapter.fragment.getResources().getColor(R.color.text_blue));

        // Clear then put keeps one selected position, and notifyDataSetChanged redraws the rows
        // from it before dismiss runs.
        adapter.selectedMap.clear();
        adapter.selectedMap.put(position, true);
        adapter.notifyDataSetChanged();

        adapter.fragment.popupWindow.dismiss();
    }

}
