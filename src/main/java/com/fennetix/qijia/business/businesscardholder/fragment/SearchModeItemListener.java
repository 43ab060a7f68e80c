/*
 * Applies a sort choice from the popup: it toggles the popup, clears the group selection, stores
 * the chosen row, resets the hint and colour to the all-cards state, and sets the shared sort mode
 * by row before reloading.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.R;

class SearchModeItemListener implements AdapterView.OnItemClickListener {
    final CardInfoMainFragment fragment;

    SearchModeItemListener(CardInfoMainFragment fr) {
        fragment = fr;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong)
    {
        fragment.toggleSortPopup();
        fragment.selectedGroupIndex = -1;
        fragment.selectedSortIndex = position;
        fragment.selectedGroupId = "-1";
        fragment.searchHint.setText("在全部名片夹中搜索");
        fragment.allCardsView.setTextColor(fragment.mAct.getResources().getColor(R.color.card_color));
        // Row 0 sets sortMode to 2, reloads and then clears pinyinSections if present; row 1 sets
        // sortMode to 1 and reloads; any other row only resets the selection.
        if (0 == position)
        {
            CardInfoMainFragment.sortMode = 2;
            fragment.loadCards(1, "");
            if (fragment.pinyinSections != null)
                fragment.pinyinSections.clear();
        }
        if (1 != position)
            return;
        CardInfoMainFragment.sortMode = 1;
        fragment.loadCards(1, "");
    }
}
