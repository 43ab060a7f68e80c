/*
 * Copies the checked cards into the device contacts on a background thread while a progress dialog
 * is shown. exportCards collects the checked cards and returns a status code, and showExportResult
 * maps that code to a toast on the UI thread. Status 0 toasts success and leaves the page, 1 means
 * nothing was checked, and 2 reports a failure that points the user to system permissions.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.contact.ContactSyncHelper;
import com.fennetix.qijia.framework.async.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class ExportCardTask extends AsyncTask<Void, Void, Integer>{
	final EditCardInfoFragment fragment;

	ExportCardTask(EditCardInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		Integer exportCards = exportCards(params);	
		return exportCards;
	}
	
	@Override
	protected void onPostExecute(Integer exportCards) {
		showExportResult(exportCards);
	};
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.showProgressDialog("正在导入...");
	}
	
	protected void showExportResult(Integer exportCards) {
		super.onPostExecute(exportCards);
		fragment.dismissProgressDialog();
		if (exportCards == 0) {
			fragment.showToastSmile("导出成功！");
			fragment.popToBack();
		} else if (exportCards == 1) {
			fragment.showToastSmile("请至少选择一项！");
		} else if (exportCards == 2) {
			fragment.showToastCry("名片夹导出失败，请检查系统权限设置!");
		}
	}
	
	protected Integer exportCards(Void... params) {
		List<CardInfoNew> checkedCardList = new ArrayList<CardInfoNew>();
		for (CardInfoNew card : fragment.cardList) {
			if (card.isChecked()) {
				checkedCardList.add(card);
			}
		}
		
		Integer exportResult = 0;
		if (checkedCardList.size() > 0) {
			// The contact helper's return code is passed straight through. Any code other than 0,
			// 1 or 2 shows no toast.
			exportResult = ContactSyncHelper.insertCardsIntoContacts(fragment.mAct, checkedCardList);
		} else {
			// With nothing checked, the hint toast is posted to the fragment's handler from this
			// background thread. Returning 1 then makes showExportResult show a second hint.
			fragment.handler.post(new ShowSelectHintRunnable(this));
			exportResult = 1;
		}
		return exportResult;
	};
}
