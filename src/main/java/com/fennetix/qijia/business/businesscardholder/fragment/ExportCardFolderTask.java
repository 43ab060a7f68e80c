/*
 * Background task that writes the detail fragment's card into the device contacts through
 * ContactSyncHelper. It shows a progress dialog before starting and a success or failure toast
 * when done.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

class ExportCardFolderTask extends AsyncTask<Void, Void, Boolean> {
    final CardInfoDetailFragment fragment;

    ExportCardFolderTask(CardInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return exportInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onExportDone(result);
    }

    protected Boolean exportInBackground(Void... params) {
        // Only the contact insert runs on the background thread. The dialog and toasts stay in the
        // UI-thread callbacks.
        return ContactSyncHelper.insertCardIntoContacts(fragment.mAct, fragment.cardInfo);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showProgressDialog("名片夹正在导出...");
    }

    protected void onExportDone(Boolean success) {
        // The dialog is dismissed whatever the outcome, and only then is the matching toast
        // chosen.
        super.onPostExecute(success);
        fragment.dismissProgressDialog();
        if (success) {
            fragment.showToastSmile("名片夹导出成功！");
        } else {
            fragment.showToastCry("名片夹导出失败！");
        }
    }
}
