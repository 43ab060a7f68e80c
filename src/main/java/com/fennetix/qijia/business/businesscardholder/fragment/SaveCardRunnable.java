/*
 * Replaces the locally stored cards by deleting all rows, saving the given list and then saving
 * the single card, in that order. All three steps share one try, so a DbException skips the
 * remaining steps and is only printed, leaving whatever was already deleted or saved.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class SaveCardRunnable implements Runnable
{
    final        CardInfoMainFragment fragment;
    final        ArrayList cards;
    final        CardInfoNew card;

    SaveCardRunnable(CardInfoMainFragment fragment, ArrayList cards, CardInfoNew card) {
        this.fragment = fragment;
        this.cards = cards;
        this.card = card;
    }

    @Override
    public void run()
    {
        try
        {
            fragment.dbHelper.deleteAll();
            fragment.dbHelper.saveCards(cards);
            fragment.dbHelper.saveCard(card);
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
    }
}
