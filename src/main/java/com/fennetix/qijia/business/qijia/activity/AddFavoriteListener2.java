/*
 * Handles the server's reply to a follow request for one company in BrandStructByGroup's list.
 * HttpRequestAsyncTask first calls onPreExecute, which shows a progress dialog. It then calls
 * onComplete, which casts the result to AddFavoriteResponse and passes it to
 * handleAddFavoriteResponse. On response code 0, the matching company is marked followed, its icon
 * changes and a refresh broadcast goes out; any other code shows the server's description.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.AddFavoriteResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.utils.Utils;

import java.util.Iterator;

class AddFavoriteListener2
        implements HttpRequestAsyncTask.OnLoadingListener
{
    AddFavoriteListener2(final BrandStructByGroup group, String lcid, ImageView iconView)
    {
        this.group = group;
        companyId = lcid;
        favoriteIcon = iconView;
    }

    @Override
	public void onComplete(Object result, String resultString)
    {
        handleAddFavoriteResponse((AddFavoriteResponse)result, resultString);
    }

    public void handleAddFavoriteResponse(AddFavoriteResponse response, String resultString)
    {
        // The dialog is dismissed before any check, so it also closes when the response is null,
        // and a null response then does nothing else.
        group.dismissProgressDialog();
        if(response != null)
        {
            if(response.getRespCode() == 0)
            {
                // The loop does not stop at the first match, so each entry whose lcid equals
                // companyId is updated; companyId must be non-null or equals throws.
                for(Iterator iterator = group.companies.iterator(); iterator.hasNext();)
                {
                    CompanyDetailResponse.CompanyDetailResponseBody company = (CompanyDetailResponse.CompanyDetailResponseBody)iterator.next();
                    if(companyId.equals(company.getLcid()))
                    {
                        // FavoriteClickListener reads a non-empty collectid as "followed", so the
                        // next tap on this row calls removeFavorite.
                        company.setCollectid("guanzhu");
                        group.showPrompt("关注成功");
                        group.updateAttention(company, resultString);
                        favoriteIcon.setImageResource(R.drawable.yiguanzhu_2x);
                        group.animateIn(favoriteIcon);
                        Utils.sendRefreshAttentionBranchData(companyId, company.getCollectid());
                    }
                }

            } else
            {
                group.showToast(response.getRespDesc());
            }
        }
    }

    @Override
    public void onPreExecute()
    {
        group.showProgressDialog("添加关注...");
    }

    private final BrandStructByGroup group;
    private final String companyId;
    private final ImageView favoriteIcon;
}
