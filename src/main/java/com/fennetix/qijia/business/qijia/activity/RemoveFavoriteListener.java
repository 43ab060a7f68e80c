/*
 * Handles the server's reply to an unfollow request in BrandStructByGroup, in the same way
 * AddFavoriteListener2 handles a follow. onPreExecute shows a progress dialog, and onComplete
 * casts the result to NoDataResponse. On code 0, the matching company is unfollowed, its icon
 * reverts and a refresh broadcast goes out. Any other code shows the server's description, and a
 * null response only closes the dialog.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.bean.NoDataResponse;
import com.fennetix.qijia.utils.Utils;

import java.util.Iterator;

class RemoveFavoriteListener
        implements HttpRequestAsyncTask.OnLoadingListener
{
    RemoveFavoriteListener(final BrandStructByGroup group, String lcid, ImageView iconView)
    {
        this.group = group;
        companyId = lcid;
        favoriteIcon = iconView;
    }

    public void onComplete(Object result, String resultString)
    {
        handleRemoveFavoriteResponse((NoDataResponse)result, resultString);
    }

    public void handleRemoveFavoriteResponse(NoDataResponse response, String resultString)
    {
        group.dismissProgressDialog();
        if(response != null)
        {
            if(response.getRespCode() == 0)
            {
                for(Iterator iterator = group.companies.iterator(); iterator.hasNext();)
                {
                    CompanyDetailResponse.CompanyDetailResponseBody company = (CompanyDetailResponse.CompanyDetailResponseBody)iterator.next();
                    if(companyId.equals(company.getLcid()))
                    {
                        // A null collectid makes FavoriteClickListener call addFavorite on the
                        // next tap of this row.
                        company.setCollectid(null);
                        group.showPrompt("取消关注");
                        group.saveAttention(company);
                        favoriteIcon.setImageResource(R.drawable.guanzhu);
                        group.animateIn(favoriteIcon);
                        // collectid was cleared above, so this broadcast carries null as the
                        // company's new follow state.
                        Utils.sendRefreshAttentionBranchData(companyId, company.getCollectid());

                    }
                }

            }else
            {
                group.showToast(response.getRespDesc());
            }
        }
    }

    public void onPreExecute()
    {
        group.showProgressDialog("取消关注...");
    }

    private final BrandStructByGroup group;
    private final String companyId;
    private final ImageView favoriteIcon;
}
