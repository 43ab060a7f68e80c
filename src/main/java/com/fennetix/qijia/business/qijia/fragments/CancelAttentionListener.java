/*
 * Listener for a cancel-attention request started from a row of BranchStructSortedByDateFragment's
 * date adapter. It shows a progress dialog before the request. On a zero code it clears the
 * collect id of each company in the fragment's list whose lcid matches, saves it through the
 * adapter, resets the row's icon with a zoom animation and broadcasts the change.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

class CancelAttentionListener implements HttpRequestAsyncTask.OnLoadingListener {
    /**
     * Holds the adapter rather than the fragment because saveAttention and playZoomAnimation are
     * called on the adapter; the fragment is reached through its field.
     */
    final BranchStructSortedByDateFragment.BranchDateAdapter fragmentHolder;
    final String lcid;
    final ImageView imageView;

    CancelAttentionListener(BranchStructSortedByDateFragment.BranchDateAdapter fragmentHolder, String lcid, ImageView imageView) {
        this.fragmentHolder = fragmentHolder;
        this.lcid = lcid;
        this.imageView = imageView;
    }

    @Override
    public void onComplete(Object response, String logParams) {
        onCancelAttentionResult((NoDataResponse) response, logParams);

    }
    public void onCancelAttentionResult(NoDataResponse response, String logParams) {
        fragmentHolder.fragment.dismissProgressDialog();
        if (response != null) {
            if (response.getRespCode() == 0) {
                for (CompanyDetailResponse.CompanyDetailResponseBody companyDetailResponseBody : fragmentHolder.fragment.companies) {
                    // equals is called on the stored lcid, so it must be non-null. A duplicate
                    // lcid in the list repeats the toast, save and animation for each match.
                    if (lcid.equals(companyDetailResponseBody.getLcid())) {
                        companyDetailResponseBody.setCollectid(null);
                        fragmentHolder.fragment.showToastSmile("取消关注");
                        fragmentHolder.saveAttention(companyDetailResponseBody);
                        imageView.setImageResource(R.drawable.guanzhu);
                        fragmentHolder.playZoomAnimation(imageView);
                        // getCollectid is read after being set to null, so this broadcast always
                        // carries null.
                        Utils.sendRefreshAttentionBranchData(lcid,companyDetailResponseBody.getCollectid());
                    }
                }
            } else {
                fragmentHolder.fragment.showToastCry(response.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute() {
        fragmentHolder.fragment.showProgressDialog("取消关注...");
    }
}
