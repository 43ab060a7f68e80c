/*
 * Reads the device contacts into the fragment's cardInfos through ContactSyncHelper on a
 * background thread, with a progress dialog shown first. The result code is 0 for a null or empty
 * list, 1 when cards were read, and 2 when any exception was thrown. onCallLogLoaded stops the
 * list refresh, hides the dialog, redraws the list and shows a toast for codes 2 and 0.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

/**
 * 加载通讯录信息
 */
class CallLogLoadTask extends AsyncTask<Void, Void, Integer> {
    final CardInfoBatchEditFragment fragment;

    CallLogLoadTask(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        this.fragment = cardInfoBatchEditFragment;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return loadCallLog(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onCallLogLoaded(result);
    }

    protected Integer loadCallLog(Void... param) {
        Integer result = 0;
        try {
            // The field is replaced rather than appended to, so any cards loaded into it earlier
            // are dropped from it.
            fragment.cardInfos = ContactSyncHelper.loadCards(fragment.mAct);
            if (fragment.cardInfos == null || fragment.cardInfos.size() <= 0) {
                result = 0;
            } else {
                result = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 2;
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showProgressDialog("正在加载通讯录信息...");
    }

    protected void onCallLogLoaded(Integer result) {
        super.onPostExecute(result);
        fragment.listView.stopRefresh();
        fragment.dismissProgressDialog();
        // The list is redrawn for every result code, including failure, before any toast appears.
        fragment.updateCardList();
        if (result == 2) {
            fragment.showToastCry("加载通讯录信息失败，请检查系统权限设置!");
        } else if (result == 0) {
            fragment.showToastCry("通讯录为空!");
        }
    }
}
