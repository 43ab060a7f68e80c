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
        handleUpdateResponse((UpdateResponse) responseObject, message);
    }


    public void handleUpdateResponse(UpdateResponse respnose, String errorMsg) {
        if (null != respnose) {
            if (0 == respnose.getRespCode()) {
                if (!respnose.getData().isNewest()) { // 返回true说明是最新的版本，false说明有更高版本可以升级
                    if (!respnose.getData().isOptions())
                    {
                        this.fragment.showUpdateDialog("", "",respnose.getData().getUpd_content(),true, respnose.getData().getDownloadurl());
                    }
                    else
                    {
                        this.fragment.showUpdateDialog("",  "",respnose.getData().getUpd_content(),false, respnose.getData().getDownloadurl());
                    }
                }
            }else
            {
                this.fragment.showToastCry(respnose.getRespDesc());
            }
        }else
        {
            this.fragment.showToastCry("");
        }
    }
}
