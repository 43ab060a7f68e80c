/*
 * Handles the card-delete request. It shows a "deleting" progress dialog before sending, then
 * toasts the outcome and refetches the cards on success.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;

class DeleteCardListener implements HttpRequestAsyncTask.OnLoadingListener {
	final EditCardInfoFragment fragment;

	DeleteCardListener(EditCardInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(Object result, String json) {
		handleDeleteResult((NoDataResponse)result, json);
	}
	
	@Override
	public void onPreExecute() {
		fragment.showProgressDialog("正在删除...");
	}
	
	public void handleDeleteResult(NoDataResponse result, String json) {
		// Dismissing first closes the dialog on every outcome, including a null result.
		fragment.dismissProgressDialog();
		if (result != null) {
			if (result.getRespCode() == 0) {
				// hasChanges is set before loadCardInfo refetches the list. A non-zero code shows
				// the server's description, and a null result shows a generic failure toast.
				fragment.hasChanges = true;
				fragment.showToastSmile("删除成功");
				fragment.loadCardInfo();
			} else {
				fragment.showToastCry(result.getRespDesc());
			}
		} else {
			fragment.showToastCry("删除失败...");
		}
	}
}
