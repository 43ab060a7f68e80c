/*
 * Background task that exports the fragment's checked cards into the device contacts through
 * ContactSyncHelper. onPreExecute shows a progress dialog. doInBackground returns the helper's
 * integer code, and onPostExecute dismisses the dialog and turns that code into a toast. Code 0
 * shows success and closes the page, 1 asks for at least one selection, 2 points to permission
 * settings, and any other value shows nothing.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

import java.util.ArrayList;

class CardExportTask extends AsyncTask<Void, Void, Integer> {
    final CardInfoBatchEditFragment fragment;

    CardExportTask(CardInfoBatchEditFragment f) {
        fragment = f;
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
        // The checked cards are read when the task runs on the background thread, not when the
        // task is created.
        ArrayList<CardInfoNew> list = fragment.getCheckedCards();
        return ContactSyncHelper.insertCardsIntoContacts(fragment.mAct, list);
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
            fragment.showToastSmile("导出成功！");
            fragment.popToBack();
        } else if (integer == 1) {
            fragment.showToastSmile("请至少选择一项！");
        } else if (integer == 2) {
            fragment.showToastCry("名片夹导出失败，请检查系统权限设置!");
        }
    }
}
