/*
 * Handles a BaseResponse reply. Any non-null response, whatever its code, clears the stored user
 * behaviours through the given LogUserBehaviorDao, and a null response shows the network-error
 * toast.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.db.LogUserBehaviorDao;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.BaseResponse;

class HomeBaseResponseListener implements HttpRequestAsyncTask.OnLoadingListener {

	final QijiaHomeFragment home;
	final LogUserBehaviorDao helper;
	
	HomeBaseResponseListener(QijiaHomeFragment home, LogUserBehaviorDao helper){
		this.home = home;
		this.helper = helper;
	}
	
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object result, String resultString) {
        handleResponse((BaseResponse) result, resultString);
    }

    public void handleResponse(BaseResponse response, String resultString) {
        // An exception from clearing is printed and otherwise ignored, so the behaviours simply
        // stay stored.
        try {
            if (response != null) {
                helper.clearBehaviors();
            } else {
                home.showToastCry(R.string.net_error);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
