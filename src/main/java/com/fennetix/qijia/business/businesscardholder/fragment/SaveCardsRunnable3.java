/*
 * Replaces the stored cards with the given list by calling deleteAll and then saveCards.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class SaveCardsRunnable3 implements Runnable {

    final GroupDetailFragment fragment;
    final CardInfoDao dao;
    final ArrayList cards;

    SaveCardsRunnable3(GroupDetailFragment fragment, CardInfoDao dao,
                       ArrayList cards) {
        super();
        this.fragment = fragment;
        this.dao = dao;
        this.cards = cards;
    }

    @Override
    public void run() {
        try {
            // Deleting first leaves only the new list stored. A DbException from saveCards comes
            // after the delete has already run, and it is only printed.
            dao.deleteAll();
            dao.saveCards(cards);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
