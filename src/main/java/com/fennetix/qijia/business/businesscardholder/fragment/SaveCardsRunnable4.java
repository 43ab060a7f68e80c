/*
 * Replaces the stored cards with the given list when run: every row is deleted, then the new cards
 * are saved. A DbException is only printed.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class SaveCardsRunnable4 implements Runnable {
    final AddMemberFragment fragment;
    final CardInfoDao cardDao;
    final ArrayList cards;

    SaveCardsRunnable4(AddMemberFragment fragment, CardInfoDao cardDao, ArrayList cards) {
        this.fragment = fragment;
        this.cardDao = cardDao;
        this.cards = cards;
    }

    @Override
    public void run() {
        try {
            // Deleting first keeps old rows from staying next to the new ones. If saving then
            // fails, the table is left empty.
            this.cardDao.deleteAll();
            this.cardDao.saveCards(this.cards);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
