/*
 * Reads the saved tag order into BiaoqianFragment.orderTagIds and then calls loadSelectedTags. On
 * a null or error response, neither happens. Exceptions are printed, not thrown.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeTagOrderResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class TagOrderLoadCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BiaoqianFragment owner;

    TagOrderLoadCallback(BiaoqianFragment fragment) {
        this.owner = fragment;
    }

    public void onComplete(Object resp, String resultString) {
        handleOrderResult((HomeTagOrderResponse) resp, resultString);
    }

    public void onPreExecute() {
    }

    public void handleOrderResult(HomeTagOrderResponse homeTagOrderResponse, String resultString) {
        try {
            if (homeTagOrderResponse != null && homeTagOrderResponse.getRespCode() == 0) {
                HomeTagOrderResponse.HomeTagOrderResponseBody tagOrder = homeTagOrderResponse.getData();
                // A missing body is stored as an empty string, which TagSyncCallback treats as
                // having no saved order, so it keeps every tag.
                if (tagOrder == null) {
                    this.owner.orderTagIds = "";
                } else {
                    this.owner.orderTagIds = tagOrder.getOrder();
                }
                // orderTagIds is assigned first so that it is already set when loadSelectedTags
                // runs.
                this.owner.loadSelectedTags();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
