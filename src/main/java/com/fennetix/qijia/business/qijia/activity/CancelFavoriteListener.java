/*
 * Handles the server reply to an unfollow request for one company in AllLinkEntActivity.
 * onPreExecute shows a progress dialog, and onComplete hands the parsed reply to
 * handleCancelResponse, which closes it. On success each list entry with a matching lcid has its
 * collect id cleared, is saved, gets the unfollowed icon with a scale animation, and is announced
 * by a refresh broadcast.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class CancelFavoriteListener implements HttpRequestAsyncTask.OnLoadingListener {
	final AllLinkEntActivity activity;
	final String lcid;
	final ImageView imageView;

	CancelFavoriteListener(AllLinkEntActivity act, String cid, ImageView iv) {
		activity = act;
		lcid = cid;
		imageView = iv;
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleCancelResponse((NoDataResponse) result, resultString);
	}

	@Override
	public void onPreExecute() {
		activity.showProgressDialog("取消关注...");
	}

	/**
	 * A null response only closes the dialog. The collect id is cleared before the broadcast, so
	 * sendRefreshAttentionBranchData receives null here.
	 */
	public void handleCancelResponse(NoDataResponse response, String resultString) {
		activity.dismissProgressDialog();
		if (response != null) {
			if (response.getRespCode() == 0) {

				for (CompanyDetailResponseBody company : activity.companies) {
					if (lcid.equals(company.getLcid())) {
						company.setCollectid(null);
						activity.showPrompt("取消关注");
						activity.saveAttention(company);
						imageView.setImageResource(R.drawable.guanzhu);
						activity.startScaleAnimation(imageView);

						Utils.sendRefreshAttentionBranchData(lcid,
								company.getCollectid());
					}
				}

			}else {
				activity.showToast(response.getRespDesc());
			}
		}
	}
}
