/*
 * Background task that exports a card list, fixed when the task is built, into the device contacts
 * through ContactSyncHelper, with a progress dialog shown while it runs. The helper's result code
 * picks the outcome. Code 0 reports how many contacts were exported and pops the page, 1 asks for
 * a selection, 2 points to permission settings, and other codes only close the dialog.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

import java.util.ArrayList;

class CardListExportTask extends AsyncTask<Void, Void, Integer> {

    final CardInfoBatchEditFragmentNew fragment;
    /**
     * The same list is exported and counted in the success toast, so both reflect its contents at
     * the time they run.
     */
    final ArrayList cards;

    CardListExportTask(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew, ArrayList cardList) {
        fragment = cardInfoBatchEditFragmentNew;
        cards = cardList;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return exportCards(params);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        onExportResult(integer);
    }

    protected Integer exportCards(Void... params) {
        return ContactSyncHelper.insertCardsIntoContacts(fragment.mAct, cards);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showProgressDialog("正在导出...");
    }

    protected void onExportResult(Integer integer) {
        super.onPostExecute(integer);
        fragment.dismissProgressDialog();
        if (integer == 0) {
            // The count is cards.size(), so three cards give a toast reporting three exported
            // contacts.
            fragment.showToastSmile("成功导出" + cards.size() + "个联系人");
            fragment.popToBack();
        } else if (integer == 1) {
            fragment.showToastSmile("请至少选择一项！");
        } else if (integer == 2) {
            fragment.showToastCry("名片夹导出失败，请检查系统权限设置!");
        }
    }
}
