/*
 * Handles the server reply to a follow request for one company in AllLinkEntActivity. onPreExecute
 * shows a progress dialog, and onComplete passes the parsed reply to handleAddResponse, which
 * closes it. On success each list entry with a matching lcid is marked followed, cached in the
 * background, given the followed icon with a scale animation, and announced by a refresh
 * broadcast.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

class AddFavoriteListener implements HttpRequestAsyncTask.OnLoadingListener {
	final AllLinkEntActivity activity;
	final String lcid;
	final ImageView imageView;

	AddFavoriteListener(AllLinkEntActivity act, String cid, ImageView iv) {
		activity = act;
		lcid = cid;
		imageView = iv;
	}

	@Override
	public void onComplete(Object result, String resultString) {
		handleAddResponse((AddFavoriteResponse) result, resultString);
	}

	@Override
	public void onPreExecute() {
		activity.showProgressDialog("添加关注...");
	}

	/**
	 * A null response only closes the dialog, and a non-zero code shows the server's description
	 * without changing the list. The raw reply text goes to saveAttentionInBackground, and the
	 * non-empty collect id set here makes the collect button treat the row as followed.
	 */
	public void handleAddResponse(AddFavoriteResponse response, String resultString) {
		activity.dismissProgressDialog();
		if (response != null) {
			if (response.getRespCode() == 0) {
				for (CompanyDetailResponseBody company : activity.companies) {
					if (lcid.equals(company.getLcid())) {
						company.setCollectid("guanzhu");
						activity.showPrompt("关注成功");
						activity.saveAttentionInBackground(company, resultString);
						imageView.setImageResource(R.drawable.yiguanzhu_2x);
						activity.startScaleAnimation(imageView);
						Utils.sendRefreshAttentionBranchData(lcid, company.getCollectid());
					}
				}
			}else {
				activity.showToast(response.getRespDesc());
			}
		}
	}
}
