/*
 * Handles the server reply to an unfollow request started from AllLinkEntByDate. onPreExecute
 * opens a progress dialog and completion closes it. On success, each company in fragment.companies
 * whose lcid matches is marked unfollowed and saved, and the tapped button goes back to the follow
 * icon with an animation.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class CancelFollowListener implements HttpRequestAsyncTask.OnLoadingListener {
	final AllLinkEntByDate fragment;
	final String lcid;
	final ImageView button;

	CancelFollowListener(AllLinkEntByDate fragment, String lcid, ImageView button) {
		this.fragment = fragment;
		this.lcid = lcid;
		this.button = button;
	}

	@Override
	public void onComplete(Object object, String msg) {
		handleResponse((NoDataResponse) object, msg);
	}

	public void handleResponse(NoDataResponse response, String msg) {
		fragment.dismissProgressDialog();
		// A null response only closes the dialog, and no toast is shown.
		if (response != null) {
			if (response.getRespCode() == 0) {
				for (CompanyDetailResponse.CompanyDetailResponseBody body : fragment.companies) {
					if (lcid.equals(body.getLcid())) {
						// Clearing collectid marks the company unfollowed, so
						// Utils.sendRefreshAttentionBranchData receives that null.
						body.setCollectid(null);
						fragment.showToastSmile("取消关注");
						fragment.saveAttentionCompanyDefault(body);
						button.setImageResource(R.drawable.guanzhu);
						fragment.startScaleAnimation(button);
						// 通知关注状态已改变
						Utils.sendRefreshAttentionBranchData(lcid, body.getCollectid());
					}
				}
			} else {
				fragment.showToastCry(response.getRespDesc());
			}
		}
	}

	@Override
	public void onPreExecute() {
		fragment.showProgressDialog("取消关注...");
	}
}
