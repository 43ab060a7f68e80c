/*
 * Handles the reply to a request that removes members from a group. A progress dialog shows before
 * the request and closes when it completes. Code 0 reloads the selected group's cards, any other
 * code shows the server's description, and a null parse result shows a fixed error toast.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class DeleteGroupMemberListener2
    implements HttpRequestAsyncTask.OnLoadingListener
{
    final CardInfoMainFragment fragment;

    DeleteGroupMemberListener2(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
       
    }

    public void onComplete(Object result, String content) {
    	handleResponse((HttpResponse) result, content);
    }
    
    public void onPreExecute(){
        fragment.showProgressDialog();
    }

    public void handleResponse(HttpResponse httpresponse, String content){
        // Closing the dialog first means it goes away on every outcome.
        fragment.dismissProgressDialog();
        // The httpresponse argument is not used; the body is parsed again from content.
        HttpResponse response = JSON.parseObject(content, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
        if (response != null) {
            if (response.getRespCode() == 0) {
            	fragment.loadGroupCards(fragment.findSelectedGroupIndex());
            } else {
            	fragment.showToastCry(response.getRespDesc());
            }
        } else {
        	fragment.showToastCry("删除分组成员失败");
        }
    }
}
