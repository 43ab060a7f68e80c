/*
 * Handles taps on rows of the group's card list, either opening a card's detail page or, in
 * selection mode, toggling the card's checked state. List positions are one above indices into
 * fragment.cards, so position 1 maps to cards[0].
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter2;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class GroupDetailItemClickListener implements AdapterView.OnItemClickListener {

    final GroupDetailFragment fragment;

    GroupDetailItemClickListener(GroupDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Outside selection mode, the tapped card, its type and the origin marker 5 go to
        // NewInfoDetailFragment, opened for a result with request code 200.
        if (!fragment.selectionMode) {
            CardInfoNew card = fragment.cards.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardinfo", card);
            bundle.putString("type", card.getType());
            bundle.putInt("isFrom", 5);// 标记打开新名片时所属的界面，以便返回时判断此页面类型
            fragment.openPageForResult(NewInfoDetailFragment.class.getName(),
                    bundle, SuperBaseFragment.Anim.default_anim,
                    200);
        } else {
            // Toggles both the static checkedStates entry and whether the card's id is in
            // selectedIds, keeping the two in step; the adapter is then redrawn.
            if (CardListAdapter2.checkedStates.get(position - 1)) {
                fragment.selectedIds.remove(fragment.cards.get(position - 1).getId());
                CardListAdapter2.checkedStates.put(position - 1, false);

            } else {
                CardListAdapter2.checkedStates.put(position - 1, true);
                fragment.selectedIds.add(fragment.cards.get(position - 1).getId());

            }

            fragment.cardAdapter.notifyDataSetChanged();
        }

    }

}
