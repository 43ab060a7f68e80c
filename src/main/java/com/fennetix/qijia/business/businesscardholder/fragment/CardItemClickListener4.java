/*
 * Toggles the checked state of the tapped card in the batch-edit list and has the adapter redraw.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;

class CardItemClickListener4 implements AdapterView.OnItemClickListener {
    final CardInfoBatchEditFragment fragment;

    CardItemClickListener4(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        this.fragment = cardInfoBatchEditFragment;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Position 0 is skipped, and every other position is shifted down by one to index the
        // adapter's card list. For example, tapping position 3 toggles card 2.
        if (position != 0) {
            CardInfoNew card = fragment.adapter.getCardList().get(position - 1);
            if (card.isChecked()) {
                card.setChecked(false);
            } else {
                card.setChecked(true);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
