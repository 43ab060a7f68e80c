/*
 * Handles the load of the relation table for GuanXiZuPuFragment. A progress dialog with no message
 * opens before the request. A successful response with a non-null list replaces the fragment's
 * tableRows and refreshes the list adapter in the current mode; other outcomes leave the table
 * unchanged.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.ZuPuTableResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

import java.util.List;

class ZuPuTableLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    
    final GuanXiZuPuFragment fragment;
    
    ZuPuTableLoadListener(GuanXiZuPuFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onComplete(Object object, String resultString) {
        ZuPuTableResponse response = (ZuPuTableResponse) object;
        handleZuPuTableResponse(response, resultString);
    }
    
    @Override
    public void onPreExecute() {
        fragment.showProgressDialog(false);
    }
    
    public void handleZuPuTableResponse(ZuPuTableResponse response, String resultString){
        if (response != null && response.getRespCode() == 0) {
            List<ZuPuTableResponse.ZuPuTableResponseBody> table = response.getData();
            if (table != null) {
                // 展示关系表格
                fragment.listView.removeHeaderView(fragment.tableHeader);
                fragment.tableRows.clear();
                fragment.tableRows.addAll(table);
                fragment.listView.addHeaderView(fragment.tableHeader);
                // The adapter's mode is set before notifyDataSetChanged so the redrawn rows use
                // the current isPerson value.
                fragment.listAdapter.setMode(fragment.isPerson);
                fragment.listAdapter.notifyDataSetChanged();
            }
        }
        fragment.dismissProgressDialog();
    }
}
