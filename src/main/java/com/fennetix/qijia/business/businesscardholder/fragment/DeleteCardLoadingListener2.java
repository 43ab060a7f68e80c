/*
 * Handles a card-delete request: a progress dialog is shown before it runs, and on completion the
 * dialog is closed and the outcome is reported. Success (code 0) triggers a card refresh, and the
 * first success while the fragment is not yet initialized stays silent, marking it initialized
 * instead of toasting.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class DeleteCardLoadingListener2 implements HttpRequestAsyncTask.OnLoadingListener
{
    final CardInfoMainFragment fragment;

    DeleteCardLoadingListener2(CardInfoMainFragment cardInfoMainFragment)
    {
        this.fragment = cardInfoMainFragment;
    }

    @Override
    public void onComplete(Object result, String content)
    {
        // result must be a NoDataResponse or null, or the cast throws ClassCastException.
        handleDeleteResult((NoDataResponse) result, content);
    }

    public void handleDeleteResult(NoDataResponse response, String content)
    {
        this.fragment.dismissProgressDialog();
        if (response != null)
        {
            if (response.getRespCode() == 0)
            {
                if (this.fragment.initialized)
                    this.fragment.showToastSmile("删除成功");
                else
                    this.fragment.initialized = true;
                // The refresh runs on every success, whether or not a toast was shown.
                Utils.sendRefreshCardInfoCopy();
                return;
            }
            else
            {
                // Any non-zero code shows the server's own description.
                this.fragment.showToastCry(response.getRespDesc());
                return;
            }
        }
        else
        {
            // A null response shows a generic delete-failed toast.
            this.fragment.showToastCry("删除失败...");
        }
    }

    @Override
    public void onPreExecute()
    {
        fragment.showProgressDialog("正在删除...");
    }
}
