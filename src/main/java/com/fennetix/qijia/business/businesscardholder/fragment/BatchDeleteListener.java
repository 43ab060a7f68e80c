/*
 * Handles the network callbacks for a batch card delete in CardInfoBatchEditFragmentNew.
 * onPreExecute shows a progress dialog. onComplete casts the response to NoDataResponse and hands
 * it to handleDeleteResult. On code 0 that method resets the select-all state, unchecks and clears
 * the selection, and asks Utils to refresh the card copy. Otherwise it shows the server's
 * description, or a generic toast when there is no response.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

import java.util.Iterator;

class BatchDeleteListener implements HttpRequestAsyncTask.OnLoadingListener {

    final CardInfoBatchEditFragmentNew fragment;

    BatchDeleteListener(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew) {
        fragment = cardInfoBatchEditFragmentNew;
    }

    @Override
    public void onComplete(Object response, String source) {
        handleDeleteResult((NoDataResponse) response, source);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在删除...");
    }

    public void handleDeleteResult(NoDataResponse response, String source) {
        // The dialog is dismissed before any check, so it closes on every outcome, including a
        // null response.
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.showToastSmile("删除成功");
                // Nothing stays selected after a delete, so the right button goes back to its
                // select-all label and allSelected is reset to match.
                fragment.rightNavView.setText("全选");
                fragment.allSelected = false;
                CardInfoNew cin;
                // The update clause runs after the body has assigned cin, so each card in cardList
                // is unchecked in turn; an empty list skips the loop entirely.
                for (Iterator<CardInfoNew> cardinfonewiterator = fragment.cardList.iterator(); cardinfonewiterator.hasNext(); cin.setChecked(false))
                    cin = cardinfonewiterator.next();

                fragment.selectedCards.clear();
                fragment.setActionsDisabled();
                Utils.sendRefreshCardInfoCopy();
            } else {
                fragment.showToastCry(response.getRespDesc());
            }
        } else {
            fragment.showToastCry("删除失败...");
        }
    }
}
