/*
 * Reports the outcome of importing shared cards into CardInfoMainFragment, using the typed
 * NoDataResponse rather than the raw text. A progress dialog is shown during the request. On
 * respCode 0 it clears the stored shared cards, as the cancel path in CardInfoMainActionListener
 * also does, and broadcasts a card refresh.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.Utils;

class CardImportListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoMainFragment fragment;

    CardImportListener(CardInfoMainFragment cardinfomainfragment) {
        fragment = cardinfomainfragment;
    }

    @Override
    public void onComplete(Object result, String content) {
        handleImportResult((NoDataResponse) result, content);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("\u6B63\u5728\u5BFC\u5165\u540D\u7247");
    }

    public void handleImportResult(NoDataResponse response, String result) {
        fragment.dismissProgressDialog();
        // A null response and a non-zero respCode end in the same failure toast, and the stored
        // shared cards are kept in both cases.
        if (response != null) {
            if (response.getRespCode() == 0) {
                AppSettings.clearSharedCards();
                Utils.sendRefreshCardInfoCopy();
                fragment.showToastSmile("\u5BFC\u5165\u7535\u5B50\u540D\u7247\u6210\u529F\uFF01");
            } else {
                fragment.showToastCry("\u5BFC\u5165\u7535\u5B50\u540D\u7247\u5931\u8D25\uFF01");
            }
        } else {
            fragment.showToastCry("\u5BFC\u5165\u7535\u5B50\u540D\u7247\u5931\u8D25\uFF01");
        }
    }
}
