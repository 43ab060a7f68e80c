/*
 * Dialog callback that deletes one card from the main fragment. When a group is selected, the card
 * is removed from that group through deleteCardsFromGroup and the card list is requested again.
 * Otherwise the card is dropped from the in-memory list and the adapter at once, deleteCard runs
 * on a background thread, and the title count is updated.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;

class DeleteConfirmListener
    implements DialogHelper.ConfirmCallback
{

    final CardItemMenuListener outer;
    final CardInfoNew card;

    DeleteConfirmListener(CardItemMenuListener carditemmenulistener, CardInfoNew cardinfonew)
    {
        outer = carditemmenulistener;
        card = cardinfonew;
    }

    public void onCancel()
    {
    }

    public void onConfirm()
    {
        if (outer.fragment.findSelectedGroupIndex() != -1) {
        	outer.fragment.deleteCardsFromGroup(outer.fragment.groups.get(outer.fragment.findSelectedGroupIndex()), card.getId());
        	outer.fragment.loadCardInfoRequest();
        } else {
            // The loop iterates a copy, so removing from cards inside it cannot upset the
            // iterator.
            ArrayList snapshot = new ArrayList();
            snapshot.addAll(outer.fragment.cards);
            Iterator iterator = snapshot.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                CardInfoNew cardinfonew = (CardInfoNew)iterator.next();
                // equals decides the match. Each matching entry removes the card, refreshes the
                // adapter and starts its own delete thread.
                if (cardinfonew.equals(card)) {
                	outer.fragment.cards.remove(card);
                	outer.fragment.cardAdapter.notifyDataSetChanged();
                    (new Thread(new DeleteCardRunnable(this))).start();
                }
            } while (true);
            if (outer.fragment.findSelectedGroupIndex() != -1) {
            	outer.fragment.loadGroupCards(outer.fragment.findSelectedGroupIndex());
            } else {
                // The title shows the count left, so 12 remaining cards put 12 in the parentheses.
                String countText = (new StringBuilder()).append("").append(outer.fragment.cards.size()).toString();
                String title = (new StringBuilder()).append("\u540D\u7247\u5939(").append(countText).append(")").toString();
                outer.fragment.titleCheckBox.setText(title);
            }
        }
    }

}
