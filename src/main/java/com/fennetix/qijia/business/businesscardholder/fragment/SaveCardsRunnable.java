/*
 * Replaces the locally stored cards with the given list, calling deleteAll first and then
 * saveCards. As a Runnable, it can run on a worker thread.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class SaveCardsRunnable
    implements Runnable
{

    final CardInfoNameFragment fragment;
    final CardInfoDao cardDao;
    final ArrayList cards;

    SaveCardsRunnable(CardInfoNameFragment cardinfonamefragment, CardInfoDao cardinfodao, ArrayList cardList)
    {
        fragment = cardinfonamefragment;
        cardDao = cardinfodao;
        cards = cardList;
    }

    public void run()
    {
        // A DbException from either call is only printed. saveCards is skipped if deleteAll
        // throws.
        try {
        	cardDao.deleteAll();
            cardDao.saveCards(cards);
        } catch (DbException dbexception) {
            dbexception.printStackTrace();
        }
    }
}
