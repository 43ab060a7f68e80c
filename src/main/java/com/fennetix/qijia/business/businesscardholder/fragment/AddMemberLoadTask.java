/*
 * Loads every stored card from the CardInfoDao on a background thread and appends each card whose
 * type is not the string "5" to the fragment's cards list. The result is true when the read
 * succeeds and false when the DAO throws a DbException. onPostExecute forwards the result to
 * onLoadResult, which only hands it on to the base class.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.dao.CardInfoDao;
import com.fennetix.qijia.framework.async.AsyncTask;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

/**
 * 从名片库加载成员（跳过类型为 5 的名片）
 */
class AddMemberLoadTask extends AsyncTask<Void, Void, Boolean> {
    final AddMemberFragment fragment;
    final CardInfoDao cardInfoDao;

    AddMemberLoadTask(AddMemberFragment addMemberFragment, CardInfoDao dao) {
        this.fragment = addMemberFragment;
        this.cardInfoDao = dao;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadMembers(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoadResult(result);
    }

    protected Boolean loadMembers(Void... param) {
        Boolean ret = false;

        try {
            // The DAO result is cast to ArrayList, so loadAll must return that list type. Cards
            // are appended rather than replacing the list, so entries already in fragment.cards
            // are kept.
            ArrayList<CardInfoNew> cardLogs = (ArrayList<CardInfoNew>) cardInfoDao.loadAll();
            int i = 0;
            while (i < cardLogs.size()) {
                // Writing the constant first as "5".equals(...) means a card with a null type
                // counts as not "5" and is kept.
                if (!"5".equals(cardLogs.get(i).getType())) {
                    fragment.cards.add(cardLogs.get(i));
                }
                i++;
            }
            if (fragment.cards == null) {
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
    }

    protected void onLoadResult(Boolean result) {
        super.onPostExecute(result);
    }
}
