/*
 * When the industry popup closes, rebuilds the fragment's businessSelected map from the business
 * adapter's selected rows and takes each selected entry's key as the new industryFilter. It then
 * relabels the industry button and calls onRefresh only if the filter changed.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.PopupWindow;

import java.util.Map;

class SearchEntIndustryDismissListener implements PopupWindow.OnDismissListener {

    final SearchEntFragment fragment;

    SearchEntIndustryDismissListener(SearchEntFragment owner) {
        fragment = owner;
    }

    @Override
    public void onDismiss() {
        Map<Integer, Boolean> selectedMap = fragment.businessAdapter.getSelected();
        fragment.businessSelected.clear();
        boolean equal = true;
        for (Integer i : selectedMap.keySet()) {
            // Each businessList entry maps a code to a name; the values feed the button label and
            // the keys feed the filter.
            Map<String, String> map = fragment.businessList.get(i);


            for (String name : map.values()) {
                fragment.businessSelected.put(i, name);
            }

            for (String firstCode : map.keySet()) {
                // equal ends up reflecting only the last key compared; an empty selection leaves
                // it true and skips the refresh.
                equal = fragment.industryFilter.equals(firstCode);
                fragment.industryFilter = firstCode;
            }

        }

        if (fragment.businessSelected != null && fragment.businessSelected.size() > 0) {
            for (Integer i : fragment.businessSelected.keySet()) {
                fragment.businessRadio.setText(fragment.businessSelected.get(i));
            }
        } else {
            // No selection falls back to the all-industries label.
            fragment.businessRadio.setText("全部行业");
        }

        if (!equal) {
            fragment.onRefresh();
        }

    }
}
