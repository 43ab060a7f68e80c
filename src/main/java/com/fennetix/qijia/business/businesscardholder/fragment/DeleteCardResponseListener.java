/*
 * Reports the outcome of a card-delete request in the same way as DeleteCardLoadingListener2, but
 * shows nothing before the request runs and sends no refresh after success. On completion it still
 * calls dismissProgressDialog before reporting.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;

class DeleteCardResponseListener implements HttpRequestAsyncTask.OnLoadingListener
{
    final CardInfoMainFragment fragment;

    DeleteCardResponseListener(CardInfoMainFragment cardInfoMainFragment)
    {
        this.fragment = cardInfoMainFragment;
    }

    @Override
    public void onComplete(Object result, String content)
    {
        handleDeleteResult((NoDataResponse)result, content);
    }

    @Override
    public void onPreExecute() {}

    public void handleDeleteResult(NoDataResponse response, String content)
    {
        this.fragment.dismissProgressDialog();
        if (response != null)
        {
            if (response.getRespCode() == 0)
            {
                // On code 0, a success while initialized is false only sets the flag and shows no
                // toast, and later successes show the success toast.
                if (this.fragment.initialized)
                {
                    this.fragment.showToastSmile("删除成功");
                }
                else 
                {
                    this.fragment.initialized = true;
                }
                return;
            }
            // Non-zero codes show the server's description, and a null response falls through to a
            // generic failure toast.
            this.fragment.showToastCry(response.getRespDesc());
            return;
        }
        this.fragment.showToastCry("删除失败...");
    }
}
