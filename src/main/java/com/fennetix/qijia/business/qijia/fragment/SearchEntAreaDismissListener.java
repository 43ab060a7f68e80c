/*
 * When the area popup closes, copies the area adapter's selected rows into the fragment's
 * areaSelected map and stores the chosen row's area code. It then relabels the area button and
 * re-runs the search through onRefresh when the code changed.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.PopupWindow;

import java.util.Map;

class SearchEntAreaDismissListener implements PopupWindow.OnDismissListener {

    final SearchEntFragment fragment;

    SearchEntAreaDismissListener(SearchEntFragment owner) {
        fragment = owner;
    }

    @Override
    public void onDismiss() {
        Map<Integer, Boolean> selectedMap = fragment.areaAdapter.getSelected();
        fragment.areaSelected.clear();
        // equal starts true, so an empty selection never refreshes; with several keys it ends up
        // holding the comparison for the last key iterated.
        boolean equal = true;
        for (Integer i : selectedMap.keySet()) {
            // Compares before areaCode is overwritten on the next line; for example, old code A
            // and picked code B give false.
            equal = fragment.areaCode.equals(fragment.cityList.get(i).getArea_code());
            fragment.areaSelected.put(i, fragment.cityList.get(i).getCityName());
            fragment.areaCode = fragment.cityList.get(i).getArea_code();
        }

        if (fragment.areaSelected != null && fragment.areaSelected.size() > 0) {
            for (Integer i : fragment.areaSelected.keySet()) {
                fragment.areaRadio.setText(fragment.areaSelected.get(i));
            }
        } else {
            // No selection falls back to the all-areas label.
            fragment.areaRadio.setText("全部区域");
        }

        if (!equal) {
            fragment.onRefresh();
        }

    }

}
