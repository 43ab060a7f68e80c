/*
 * Completes a follow request for one branch. onPreExecute shows a progress dialog. onComplete
 * dismisses it and, on response code 0, marks each company with the lcid as followed, saves it
 * with the reply text, swaps and animates the icon, and broadcasts the change.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import java.util.Iterator;

class FavoriteCallback implements HttpRequestAsyncTask.OnLoadingListener {
    final BranchStructSortedByDateFragment.BranchDateAdapter adapter;
    final String lcid;
    final ImageView attentionIcon;

    FavoriteCallback(BranchStructSortedByDateFragment.BranchDateAdapter adapter, String lcid, ImageView attentionIcon) {
        this.adapter = adapter;
        this.lcid = lcid;
        this.attentionIcon = attentionIcon;
    }

    @Override
    public void onComplete(Object result, String desc) {
        // The result is cast to AddFavoriteResponse, so the task has to return that type or the
        // cast throws.
        this.handleFavoriteResponse((AddFavoriteResponse)result, desc);
    }

    public void handleFavoriteResponse(AddFavoriteResponse response, String desc) {
        this.adapter.fragment.dismissProgressDialog();
        // A null response only dismisses the dialog and shows no message.
        if(response != null) {
            if(response.getRespCode() == 0) {
                Iterator iterator = this.adapter.fragment.companies.iterator();

                while(iterator.hasNext()) {
                    CompanyDetailResponse.CompanyDetailResponseBody body = (CompanyDetailResponse.CompanyDetailResponseBody)iterator.next();
                    // The loop does not stop at the first match: every company with this lcid is
                    // marked, saved and announced, so duplicates repeat the toast and the
                    // broadcast.
                    if(this.lcid.equals(body.getLcid())) {
                        // BranchAttentionClickListener later reads this non-empty collect id and
                        // chooses cancel over follow on the next tap.
                        body.setCollectid("guanzhu");
                        this.adapter.fragment.showToastSmile("\u5173\u6ce8\u6210\u529f");
                        this.adapter.saveAttentionWithTag(body, desc);
                        this.attentionIcon.setImageResource(R.drawable.yiguanzhu_2x);
                        this.adapter.playZoomAnimation(this.attentionIcon);
                        Utils.sendRefreshAttentionBranchData(this.lcid, body.getCollectid());
                    }
                }
            }else {
                this.adapter.fragment.showToastCry(response.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute() {
        this.adapter.fragment.showProgressDialog("\u6dfb\u52a0\u5173\u6ce8...");
    }
}
