/*
 * Exports the current card into the device contacts on a background thread for
 * NewInfoDetailFragment. A progress message shows before the work. Afterwards it is dismissed and
 * a success or failure toast follows the boolean from ContactSyncHelper.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

class ExportCardHolderTask2 extends
		AsyncTask<Void, Void, Boolean> {
	final NewInfoDetailFragment infoDetailFragment;

	ExportCardHolderTask2(NewInfoDetailFragment infoDetailFragment) {
		this.infoDetailFragment = infoDetailFragment;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return exportCards(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		this.infoDetailFragment.showProgressDialog("名片夹正在导出...");
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showExportResult(result);
	}

	protected void showExportResult(Boolean result) {
		// Called from the result helper, so the base class's post-execute handling still runs
		// before the UI updates.
		super.onPostExecute(result);
		
		this.infoDetailFragment.dismissProgressDialog();

		if (result) {
			this.infoDetailFragment.showToastSmile("名片夹导出成功！");
		} else {
			this.infoDetailFragment.showToastCry("名片夹导出失败！");
		}
	}

	protected Boolean exportCards(Void... params) {
		// Runs in doInBackground, off the UI thread; only the fragment's cardInfo is inserted.
		return ContactSyncHelper.insertCardIntoContacts(
				this.infoDetailFragment.mAct, this.infoDetailFragment.cardInfo);
	}
}
