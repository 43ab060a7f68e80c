/*
 * Reads all stored cards from the CardInfoDao into the fragment's cardInfos on a background
 * thread, with a progress dialog shown beforehand. A null list or a DbException gives false.
 * onCardHolderLoaded then stops the list refresh and hides the dialog. It redraws the list from
 * cardInfos on true and falls back to requestCardInfos on false.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.framework.async.AsyncTask;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * 加载名片夹信息
 */
class CardHolderLoadTask extends AsyncTask<Void, Void, Boolean> {
    final CardInfoBatchEditFragment fragment;
    final CardInfoDao cardInfoDao;

    CardHolderLoadTask(CardInfoBatchEditFragment cardInfoBatchEditFragment, CardInfoDao dao) {
        this.fragment = cardInfoBatchEditFragment;
        this.cardInfoDao = dao;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadCardHolder(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onCardHolderLoaded(result);
    }

    protected Boolean loadCardHolder(Void... param) {
        Boolean ret = false;
        try {
            // An empty list still counts as success, so the fallback request runs only when the
            // DAO yields null or throws.
            fragment.cardInfos = (ArrayList<CardInfoNew>) cardInfoDao.loadAll();
            if (fragment.cardInfos == null) {
                ret = false;
            } else {
                ret = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showProgressDialog("正在加载名片夹信息...");
    }

    protected void onCardHolderLoaded(Boolean result) {
        super.onPostExecute(result);
        fragment.listView.stopRefresh();
        fragment.dismissProgressDialog();
        if (result) {
            fragment.updateCardList();
        } else {
            // Nothing could be read locally, so the cards are fetched through requestCardInfos
            // instead.
            fragment.requestCardInfos();
        }
    }
}
