/*
 * Scroll listener on the dynamic list that switches between the timeline line view and a year
 * header bar, depending on how far the list has scrolled. It also sets the year label from the
 * first visible item.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.View;
import android.widget.AbsListView;

class AttentionDynamicScrollListener implements AbsListView.OnScrollListener {

    final AttentionDynamicFragment fragment;

    AttentionDynamicScrollListener(AttentionDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动状态改变回调
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动回调
        if (firstVisibleItem == 0) {
            fragment.viewDynamicLine.setVisibility(View.VISIBLE);
            fragment.yearLayout.setVisibility(View.GONE);
        } else if (firstVisibleItem == 1) {
            // At item 1 the header offset decides: a positive offset shows the line, a negative
            // one shows the year bar, and exactly 0 leaves both views as they were.
            if (fragment.getHeaderOffset() > 0) {
                fragment.viewDynamicLine.setVisibility(View.VISIBLE);
                fragment.yearLayout.setVisibility(View.GONE);
            } else if (fragment.getHeaderOffset() < 0) {
                fragment.viewDynamicLine.setVisibility(View.GONE);
                fragment.yearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.viewDynamicLine.setVisibility(View.GONE);
            fragment.yearLayout.setVisibility(View.VISIBLE);
        }

        // firstVisibleItem is used directly as an index into dynamicList, and rows beyond the list
        // or null entries leave the label unchanged.
        if (fragment.dynamicList != null && firstVisibleItem < fragment.dynamicList.size()
                && fragment.dynamicList.get(firstVisibleItem) != null) {
            // The year is the first four characters of time_str, so time_str must have at least
            // four characters.
            fragment.yearText.setText(
                    fragment.dynamicList.get(firstVisibleItem).getTime_str().substring(0, 4));
        }
    }
}
