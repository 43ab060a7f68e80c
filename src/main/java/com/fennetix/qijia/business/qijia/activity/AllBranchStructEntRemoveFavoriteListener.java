/*
 * Mirrors the add listener for a cancel-favorite request. onPreExecute shows a progress dialog,
 * and onComplete casts the result to NoDataResponse and hands it to onFavoriteRemoved. On a zero
 * code, each matching company in the activity's companies list has its collect id cleared and is
 * passed to addToAttention, and the icon is swapped, animated and broadcast. Other codes show the
 * server's description.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class AllBranchStructEntRemoveFavoriteListener implements HttpRequestAsyncTask.OnLoadingListener {
	final AllBranchStructEntActivity branchActivity;
	final String companyId;
	final ImageView favoriteIcon;

	AllBranchStructEntRemoveFavoriteListener(AllBranchStructEntActivity branchActivity,
			String companyId, ImageView favoriteIcon) {
		this.branchActivity = branchActivity;
		this.companyId = companyId;
		this.favoriteIcon = favoriteIcon;
	}

	@Override
	public void onComplete(Object data, String jsonString) {
		onFavoriteRemoved((NoDataResponse) data,jsonString);
	}

	/**
	 * A null response only closes the dialog. Unlike the add path, which passes the raw JSON to
	 * addToAttentionWithReply, this path calls addToAttention with the company alone.
	 */
	public void onFavoriteRemoved(NoDataResponse data, String jsonString) {
		branchActivity.dismissProgressDialog();
		if (data != null) {
			if (data.getRespCode() == 0) {
				for (CompanyDetailResponse.CompanyDetailResponseBody company : branchActivity.companies) {
					if (companyId.equals(company.getLcid())) {
						// The cleared collect id is what the click listener reads to choose the
						// next action, and this null is the value broadcast below.
						company.setCollectid(null);
						branchActivity.showPrompt("取消关注");
						branchActivity.addToAttention(company);
						favoriteIcon
						.setImageResource(com.fennetix.qijia.R.drawable.guanzhu);
						branchActivity.playScaleAnimation(favoriteIcon);

						Utils.sendRefreshAttentionBranchData(companyId, company.getCollectid());
					}
				}
			} else {
				branchActivity.showToast(data.getRespDesc());
			}
		}
	}

	@Override
	public void onPreExecute() {
		branchActivity.showProgressDialog("取消关注...");
	}
}
