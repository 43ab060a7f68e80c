/*
 * Loads all stored cards through CardInfoDao in the background step, then hands the fragment's
 * cards to applyCards.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.framework.async.AsyncTask;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * 从数据库加载数据的异步类，放在子线程中
 *
 */
class LoadCardsTask extends AsyncTask<Void, Void, Boolean> {
    final GroupDetailFragment fragment;
    final CardInfoDao dao;

    LoadCardsTask(GroupDetailFragment fragment, CardInfoDao dao) {
        super();
        this.fragment = fragment;
        this.dao = dao;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean isSuc = false;
        try {
            // The loaded list is written straight into fragment.cards. The cast requires loadAll
            // to return an ArrayList; any other List type throws ClassCastException, which is not
            // caught here.
            fragment.cards = (ArrayList<CardInfoNew>) dao.loadAll();
            // Success means a non-null list; a DbException is printed and reported as failure.
            if (fragment.cards == null) {
                isSuc = false;
            } else {
                isSuc = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            isSuc = false;
        }
        return isSuc;
    }

    /**
     * applyCards is called even when loading failed, so it may receive a null or stale cards
     * list.
     */
    @Override
    protected void onPostExecute(Boolean isSuccess) {
        super.onPostExecute(isSuccess);
        fragment.applyCards(fragment.cards);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
