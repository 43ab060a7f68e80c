/*
 * Receives a tag order string and stores it in the home fragment's cityNameText, using an empty
 * string when the body is missing, then calls requestSelectedTags. A null response or non-zero
 * code changes nothing and requests no tags.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.HomeTagOrderResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class HomeTagOrderLoadListener implements HttpRequestAsyncTask.OnLoadingListener {

	final QijiaHomeFragment home;
	
	HomeTagOrderLoadListener(QijiaHomeFragment home){
		this.home = home;
	}
	
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onComplete(Object result, String resultString) {

        handleResponse((HomeTagOrderResponse) result, resultString);
    }

    public void handleResponse(HomeTagOrderResponse response, String resultString) {
        try {
			if(response != null){
				if(response.getRespCode() == 0){
					HomeTagOrderResponse.HomeTagOrderResponseBody data = response.getData();
					if(data == null){
	                    home.cityNameText = "";
	                }else{
	                    home.cityNameText = data.getOrder();
	                }
					
					// The order is stored first because cityNameText is what HomeTagLoadListener
					// filters the tags by.
					home.requestSelectedTags();
				}
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
