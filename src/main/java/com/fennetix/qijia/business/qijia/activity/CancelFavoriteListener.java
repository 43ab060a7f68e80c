package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

/**
 * Handles the cancel-favourite reply: clears the followed state of matching rows and resets the
 * star icon.
 */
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
	public void onComplete(Object res, String requestCode) {
		handleCancelResponse((NoDataResponse) res, requestCode);
	}

	@Override
	public void onPreExecute() {
		activity.showProgressDialog("取消关注...");
	}

	public void handleCancelResponse(NoDataResponse response, String requestCode) {
		activity.dismissProgressDialog();
		if (response != null) {
			if (response.getRespCode() == 0) {

				for (CompanyDetailResponseBody cdresb : activity.companies) {
					if (lcid.equals(cdresb.getLcid())) {
						// A null collect id makes the row count as not followed, and the same null
						// is broadcast to other screens.
						cdresb.setCollectid(null);
						activity.showPrompt("取消关注");
						activity.saveAttention(cdresb);
						imageView.setImageResource(R.drawable.guanzhu);
						activity.startScaleAnimation(imageView);

						Utils.sendRefreshAttentionBranchData(lcid,
								cdresb.getCollectid());
					}
				}

			}else {
				activity.showToast(response.getRespDesc());
			}
		}
	}
}
