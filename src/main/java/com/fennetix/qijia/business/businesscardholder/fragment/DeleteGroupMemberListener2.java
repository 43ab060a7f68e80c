package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Handles the response to removing members from a group and reloads that group's cards when it
 * succeeds.
 */
class DeleteGroupMemberListener2
    implements HttpRequestAsyncTask.OnLoadingListener
{
    final CardInfoMainFragment fragment;

    DeleteGroupMemberListener2(CardInfoMainFragment cardinfomainfragment)
    {
        fragment = cardinfomainfragment;
       
    }

    public void onComplete(Object obj, String s) {
    	handleResponse((HttpResponse) obj, s);
    }
    
    public void onPreExecute(){
        fragment.showProgressDialog();
    }

    public void handleResponse(HttpResponse httpresponse, String s){
        fragment.dismissProgressDialog();
        // The first argument is ignored; the reply is parsed from the raw string.
        HttpResponse httpresponse1 = (HttpResponse)JSON.parseObject(s, com.fennetix.qijia.business.businesscardholder.bean.HttpResponse.class);
        if (httpresponse1 != null) {
            if (httpresponse1.getRespCode() == 0) {
            	// Reloads whichever group is selected now, which may differ from the one the
            	// delete was sent for.
            	fragment.loadGroupCards(fragment.findSelectedGroupIndex());
            } else {
            	fragment.showToastCry(httpresponse1.getRespDesc());
            }
        } else {
        	fragment.showToastCry("删除分组成员失败");
        }
    }
}
