/*
 * Refetches the card list after a change, puts it into the fragment, redraws the list and saves
 * the new list locally in the background.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class ReloadCardInfoListener implements HttpRequestAsyncTask.OnLoadingListener {
	final EditCardInfoFragment fragment;

	ReloadCardInfoListener(EditCardInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(Object result, String json) {
		handleReloadResult((CardInfoResponse)result, json);
	}
	
	@Override
	public void onPreExecute() {
		fragment.showProgressDialog("正在重新加载名片信息...");
	}
	
	public void handleReloadResult(CardInfoResponse result, String json) {
		fragment.dismissProgressDialog();
		if (result != null) {
			if (result.getRespCode() == 0) {
				// Clearing first also empties the old list object for any other holder of it,
				// before the field is pointed at the new data.
				fragment.cardList.clear();
				fragment.cardList = result.getData();
				// The checked count is updated, the list redrawn, and then saveCardsAsync persists
				// that same list. A null result shows a loading-error toast.
				fragment.updateCheckedCount(false);
				fragment.refreshList(true);
				fragment.saveCardsAsync(fragment.cardList);
				
			} else {
				fragment.showToastCry(result.getRespDesc());
			}
		} else {
			fragment.showToastCry("加载名片信息出错...");
		}
	}
}
