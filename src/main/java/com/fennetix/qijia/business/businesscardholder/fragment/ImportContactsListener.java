/*
 * Receives the server reply to a contacts import for ImportFromContactsFragment, keeping the list
 * of imported contacts so its size can be shown. On success the fragment pops back and notifies
 * its callback.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.alibaba.fastjson.JSON;
import com.fennetix.qijia.business.businesscardholder.bean.HttpResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;

import java.util.ArrayList;

class ImportContactsListener implements HttpRequestAsyncTask.OnLoadingListener{

	final ImportFromContactsFragment fragment;
	final ArrayList contacts;
	
	ImportContactsListener(ImportFromContactsFragment fragment, ArrayList contacts)
	{
		this.fragment = fragment;
		this.contacts = contacts;
	}
	
	@Override
	public void onComplete(Object result, String content) {
		
		onImportResult((NoDataResponse) result, content);
	}
	
	@Override
	public void onPreExecute() {
		
		fragment.showProgressDialog("\u6b63\u5728\u5bfc\u5165...");
	}
	
	public void onImportResult(NoDataResponse response, String result){
		
		fragment.dismissProgressDialog();
		// The raw content string is checked and parsed here; the typed NoDataResponse passed in is
		// not read.
		if(result != null)
		{
			HttpResponse data = JSON.parseObject(result, HttpResponse.class);
			// A non-zero response code shows nothing and leaves the page open; only a null content
			// string shows the failure toast.
			if(data.getRespCode() == 0)
			{
				// The count in the toast is the size of the list given at construction, not a
				// count from the server; for example, 5 selected contacts show 5.
				fragment.showToastSmile("\u5df2\u5bfc\u5165\u8054\u7cfb\u4eba" + contacts.size());
				fragment.popToBack();
				if(fragment.callback != null){
					// The callback is optional and runs only after popToBack.
					fragment.callback.onStackEmpty();
				}
			}
		}
		else
		{
			fragment.showToastCry("\u5bfc\u5165\u5931\u8d25");
		}
	}

}
