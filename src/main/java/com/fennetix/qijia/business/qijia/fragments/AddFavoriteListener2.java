/*
 * Handles the reply to an add-to-favorites request for one company in the date-sorted company
 * list. onPreExecute shows a progress dialog. onComplete casts the result and passes it to
 * handleResult, which dismisses the dialog and, on response code 0, marks each matching company as
 * followed and updates its star icon.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

class AddFavoriteListener2 implements HttpRequestAsyncTask.OnLoadingListener {
	final AllLinkEntByDate fragment;
	final String lcid;
	final ImageView imageView;

	AddFavoriteListener2(AllLinkEntByDate fragment, String lcid, ImageView imageView) {
		this.fragment = fragment;
		this.lcid = lcid;
		this.imageView = imageView;
	}

	@Override
	public void onComplete(Object result, String resultStr) {
		handleResult((AddFavoriteResponse) result, resultStr);
	}

	public void handleResult(AddFavoriteResponse result, String json) {
		fragment.dismissProgressDialog();
		if (result != null) {
			// Code 0 is success, and any other code shows the server's description in an error
			// toast; a null result only dismisses the dialog.
			if (result.getRespCode() == 0) {
				for (CompanyDetailResponse.CompanyDetailResponseBody next :
						fragment.companies) {
					// Every company with this lcid is updated, so duplicates each get a toast, a
					// cache save, the icon change, the animation and a broadcast.
					if (lcid.equals(next.getLcid())) {
						next.setCollectid("guanzhu");
						fragment.showToastSmile("关注成功");
						fragment.saveAttentionCompany(next, json);
						imageView.setImageResource(R.drawable.yiguanzhu_2x);
						fragment.startScaleAnimation(imageView);
						Utils.sendRefreshAttentionBranchData(lcid, next.getCollectid());
					}
				}
			} else {
				fragment.showToastCry(result.getRespDesc());
			}
		}
	}

	@Override
	public void onPreExecute() {
		fragment.showProgressDialog("添加关注...");
	}
}
