/*
 * Takes the cooperate-list reply from HttpRequestAsyncTask and hands its entries to the personal
 * center's menu adapter, which is then redrawn.
 */
package com.fennetix.qijia.business.mine.fragment;

import com.fennetix.qijia.business.qijia.bean.CooperateResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

class CooperateLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final PersonalCenterFragment1 fragment;

    CooperateLoadListener(PersonalCenterFragment1 f) {
        this.fragment = f;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        // The task hands back an already parsed object, so it is cast here; the raw string is not
        // read.
        handleResult((CooperateResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResult(CooperateResponse response, String result) {
        // A null reply, a non-zero code or null data leaves the menu as it was.
        if (response == null) {
            return;
        }
        if (response.getRespCode() == 0) {
            List<CooperateResponse.CooperateResponseBody> data = response.getData();
            if (data != null) {
                fragment.menuAdapter.setCooperates(data);
                fragment.menuAdapter.notifyDataSetChanged();
            }
        }
    }
}
