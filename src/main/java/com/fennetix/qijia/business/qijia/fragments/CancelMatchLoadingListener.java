/*
 * Runs a cancel-match request for MoreRenMaiFragment: onPreExecute shows a progress dialog and
 * onComplete casts the result to CardInfoSaveResponse. Code 0 removes the card at matchIndex from
 * allCards and refreshes cardAdapter; a null result shows a failure toast.
 */
package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

class CancelMatchLoadingListener implements HttpRequestAsyncTask.OnLoadingListener
{
	final MoreRenMaiFragment fragment;
	CancelMatchLoadingListener(MoreRenMaiFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onComplete(Object result, String hint) {
		onCancelMatchResult((CardInfoSaveResponse) result,hint);
	}
	@Override
	public void onPreExecute() {	
		fragment.showProgressDialog("正在取消匹配企业信息");
	}
	public void onCancelMatchResult(final CardInfoSaveResponse result,
			String hint) {
		fragment.dismissProgressDialog();
		if (result != null) {
			// A non-null result with any other code only closes the dialog.
			if(result.getRespCode() == 0){
		
				fragment.showToastSmile("取消匹配企业信息成功");
				fragment.allCards.remove(fragment.matchIndex);
				fragment.cardAdapter.notifyDataSetChanged();

			}
		} else {
			fragment.showToastCry("取消匹配企业信息失败...");
		}
	
	}
	
}
