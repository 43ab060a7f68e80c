/*
 * Handles the network callbacks for a batch import in CardInfoBatchEditFragment. A progress dialog
 * shows while the request runs and is dismissed when it completes. Code 0 shows a success toast,
 * calls both Utils refresh senders and later pops the page. Only a null response shows the failure
 * toast; any other code closes the dialog silently.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class BatchImportListener implements HttpRequestAsyncTask.OnLoadingListener {

    final CardInfoBatchEditFragment fragment;

    BatchImportListener(CardInfoBatchEditFragment cardInfoBatchEditFragment) {
        fragment = cardInfoBatchEditFragment;
    }

    @Override
    public void onComplete(Object response, String source) {
        handleImportResult((NoDataResponse) response, source);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在导入...");
    }

    public void handleImportResult(NoDataResponse response, String source) {
        fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                fragment.showToastSmile("导入成功");
                Utils.sendRefreshCardInfoCopy();
                Utils.sendRefreshIKnow();
                // The pop is posted on listView with a 500 ms delay instead of running at once;
                // PopBackRunnable reaches the fragment through this listener.
                fragment.listView.postDelayed(new PopBackRunnable(this), 500l);
            }
        } else {
            fragment.showToastCry("导入失败");
        }
    }
}
