/*
 * Network listener for MainFragment's update request: it casts the reply to UpdateResponse and
 * decides whether to show the upgrade dialog or an error toast. onPreExecute does nothing.
 */
package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.business.main.bean.UpdateResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class UpdateCheckListener implements HttpRequestAsyncTask.OnLoadingListener {
    final MainFragment fragment;

    UpdateCheckListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object responseObject, String message) {
        // A null result stays null through the cast and takes the empty-toast branch below.
        handleUpdateResponse((UpdateResponse) responseObject, message);
    }


    public void handleUpdateResponse(UpdateResponse response, String errorMsg) {
        if (null != response) {
            // Only respCode 0 is treated as success; any other code shows the server's respDesc.
            if (0 == response.getRespCode()) {
                if (!response.getData().isNewest()) { // 返回true说明是最新的版本，false说明有更高版本可以升级
                    // isOptions false means the upgrade is forced, so true is passed; isOptions
                    // true passes false, making the dialog optional.
                    if (!response.getData().isOptions())
                    {
                        this.fragment.showUpdateDialog("", "",response.getData().getUpd_content(),true, response.getData().getDownloadurl());
                    }
                    else
                    {
                        this.fragment.showUpdateDialog("",  "",response.getData().getUpd_content(),false, response.getData().getDownloadurl());
                    }
                }
            }else
            {
                this.fragment.showToastCry(response.getRespDesc());
            }
        }else
        {
            // A null response shows a toast with empty text.
            this.fragment.showToastCry("");
        }
    }
}
