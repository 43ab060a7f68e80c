/*
 * Position callback for the detail list. It reads the row at the given position and opens the
 * fragment's SMS dialog with that row's value, whatever the row's type.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.adapter.CardDetailAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoEditItem;

class CardInfoValueClickListener implements CardDetailAdapter.PositionListener {
    final CardInfoDetailFragment fragment;

    CardInfoValueClickListener(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPosition(int position) {
        // Here the position indexes the adapter items directly, with no header offset.
        CardInfoEditItem item = fragment.adapter.getItems().get(position);
        String itemType = item.getType();
        String value = item.getValue();
        fragment.showSmsDialog(value);

    }
}
