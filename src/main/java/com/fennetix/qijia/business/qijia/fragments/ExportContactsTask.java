/*
 * Exports the selected contacts into the device's address book on a background thread, with a
 * progress dialog shown for the whole run. onPreExecute shows the dialog, doInBackground passes
 * the fragment's activity and the list to ContactSyncHelper, and onPostExecute closes the dialog
 * and turns the returned code into a toast.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

import java.util.ArrayList;

class ExportContactsTask extends AsyncTask<Void, Void, Integer> {

    final AddRenMaiFragment fragment;
    final ArrayList contacts;

    ExportContactsTask(AddRenMaiFragment fragment, ArrayList contacts) {
        this.fragment = fragment;
        this.contacts = contacts;
    }

    @Override
    protected Integer doInBackground(Void... params) {

        // 将选中的联系人插入到系统联系人中

        return ContactSyncHelper.insertCardsIntoContacts(fragment.mAct, contacts);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showProgressDialog("正在导出...");
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        fragment.dismissProgressDialog();
        // Code 0 shows a success toast with contacts.size() and closes the page, 1 asks the user
        // to pick at least one item, and 2 reports a permission failure. Any other code only
        // closes the dialog.
        if (result == 0) {
            fragment.showToastSmile("成功导出" + contacts.size() + "个联系人");
            fragment.popToBack();
        } else if (result == 1) {
            fragment.showToastSmile("请至少选择一项！");
        } else if (result == 2) {
            fragment.showToastCry("名片夹导出失败，请检查系统权限设置!");
        }
    }
}
