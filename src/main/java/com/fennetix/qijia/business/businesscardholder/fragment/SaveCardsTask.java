/*
 * Replaces the local card table with a given list, off the calling thread when run by an executor
 * or thread.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class SaveCardsTask implements Runnable {
    final CardInfoDao db;
    final List cards;
    SaveCardsTask(CardInfoCompanyFragment fragmentNew, CardInfoDao db, List results){
        this.db=db;
        this.cards=results;
        this.fragment=fragmentNew;
    }
    final CardInfoCompanyFragment fragment;

    @Override
    public void run() {
        try{
            // deleteAll runs first so the table holds exactly this list. If it throws, saveCards
            // is skipped; if saveCards fails, the table is left without the old cards.
            db.deleteAll();
            db.saveCards(cards);
        }catch(DbException e){
            e.printStackTrace();
        }
    }
}
