/*
 * Exports the fragment's card into the device contacts through ContactSyncHelper, showing a
 * progress dialog before the insert and a success or failure toast after it.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

class ExportCardHolderTask extends AsyncTask<Void, Void, Boolean> {
	
	final MyCardInfoFragment fragment;
	
	ExportCardHolderTask(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		
		return exportCards(params);
	}
	
	protected Boolean exportCards(Void... param)
	{
		// The result is the boolean from insertCardIntoContacts, passed unchanged to
		// onPostExecute.
		boolean success = ContactSyncHelper.insertCardIntoContacts(fragment.mAct, fragment.mCardInfo);
		return success;
	}
	
	protected void onPreExecute()
	{
		super.onPreExecute();
		fragment.showProgressDialog("名片夹正在导出...");
	}
	
	protected void onPostExecute(Boolean success) {
		
		super.onPostExecute(success);
		fragment.dismissProgressDialog();
		// The progress dialog is dismissed before either toast is shown.
		if(success){
			fragment.showToastSmile("名片夹导出成功！");
		}else{
			fragment.showToastCry("名片夹导出失败！");
		}
	}
}
