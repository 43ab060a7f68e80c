/*
 * Takes the order-count reply from HttpRequestAsyncTask and passes its data string to the personal
 * center's menu adapter as the selected value, then redraws the menu.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.business.qijia.bean.OrderCountResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class OrderCountLoadListener implements HttpRequestAsyncTask.OnLoadingListener {
    final PersonalCenterFragment1 fragment;

    OrderCountLoadListener(PersonalCenterFragment1 f) {
        this.fragment = f;
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResult((OrderCountResponse) result, resultString);
    }

    @Override
    public void onPreExecute() {
    }

    public void handleResult(OrderCountResponse response, String result) {
        if (response != null) {
            if (response.getRespCode() == 0) {
                String data = response.getData();
                // A null reply, a non-zero code, or a null or empty data string leaves the menu
                // unchanged.
                if (!TextUtils.isEmpty(data)) {
                    fragment.menuAdapter.setSelectedValue(data);
                    fragment.menuAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
