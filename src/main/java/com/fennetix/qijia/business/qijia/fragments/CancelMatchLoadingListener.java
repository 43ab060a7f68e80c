package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.business.qijia.bean.CardInfoSaveResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;

/**
 * Result listener for cancelling a card's company match. It shows progress while the request runs.
 */
class CancelMatchLoadingListener implements HttpRequestAsyncTask.OnLoadingListener
{
	final MoreRenMaiFragment outer;
	CancelMatchLoadingListener(MoreRenMaiFragment fragment)
	{
		outer = fragment;
	}
	@Override
	public void onComplete(Object result, String hint) {
		onCancelMatchResult((CardInfoSaveResponse) result,hint);
	}
	@Override
	public void onPreExecute() {	
		outer.showProgressDialog("正在取消匹配企业信息");
	}
	public void onCancelMatchResult(final CardInfoSaveResponse result,
			String hint) {
		outer.dismissProgressDialog();
		// A null result shows the failure toast. A nonzero respCode closes the dialog with no
		// message.
		if (result != null) {
			if(result.getRespCode() == 0){
		
				outer.showToastSmile("取消匹配企业信息成功");
				// matchIndex must still point at the cancelled card. Removing it by position
				// shifts the later cards.
				outer.allCards.remove(outer.matchIndex);
				outer.cardAdapter.notifyDataSetChanged();

			}
		} else {
			outer.showToastCry("取消匹配企业信息失败...");
		}
	
	}
	
}
