/*
 * Handles the delete-card request started from the edit fragment. A progress dialog shows while
 * the request runs. On response code 0 the listener shows a success toast and calls the shared
 * card refresh helper. It then sets result code 100 with the deleted card and opens the card main
 * page.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;

import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class DeleteCardEditListener implements HttpRequestAsyncTask.OnLoadingListener {
    final CardInfoEditFragment fragment;

    DeleteCardEditListener(CardInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Object responseData, String rawResponse) {
        handleDeleteResponse((NoDataResponse) responseData, rawResponse);
    }

    @Override
    public void onPreExecute() {
        fragment.showProgressDialog("正在删除...");
    }

    public void handleDeleteResponse(NoDataResponse response, String rawResponse) {
        fragment.dismissProgressDialog();
        if (response != null) {
            // A non-null reply with a non-zero code only closes the dialog and shows nothing. A
            // null reply shows the failure toast.
            if (response.getRespCode() == 0) {
                fragment.showToastSmile("删除成功");
                Utils.sendRefreshCardInfoCopy();
                Intent intent = new Intent();
                intent.putExtra("cardInfo", fragment.cardInfo);
                // The result is set before the next page opens. It carries the card object as the
                // fragment held it at deletion time.
                fragment.setFragmentResult(100, intent);
                fragment.openPageForResult(CardInfoMainFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim, 0);
            }
        } else {
            fragment.showToastCry("删除失败...");
        }
    }
}
