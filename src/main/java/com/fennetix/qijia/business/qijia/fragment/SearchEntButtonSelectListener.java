/*
 * Click handler for one button of the fragment's FilterAdapter: it paints the tapped button with
 * the blue rounded background and makes its row the only selected one.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.Button;

import com.fennetix.qijia.R;

class SearchEntButtonSelectListener implements View.OnClickListener {

    final int position;
    final SearchEntFragment.FilterAdapter adapter;

    SearchEntButtonSelectListener(SearchEntFragment.FilterAdapter rowAdapter, int row) {
        adapter = rowAdapter;
        position = row;
    }

    @Override
    public void onClick(View v) {
        Button button = (Button) v;

        button.setBackground(adapter.fragment.getResources().getDrawable(R.drawable.btn_bg_blue_radius_3));

        // Clearing before put leaves exactly one selected position, and notifyDataSetChanged then
        // redraws every row from that map. No popup is dismissed here.
        adapter.selectedMap.clear();
        adapter.selectedMap.put(position, true);
        adapter.notifyDataSetChanged();


    }

}
