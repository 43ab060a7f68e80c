/*
 * Click handler for a row's follow icon in AllGudongActivity's adapter. Taps judged too quick by
 * Utils.isFastClick are ignored. Otherwise it calls addFavorite when the company's collectid is
 * empty and cancelFavorite when it is not. It passes the row's sub_lcid and icon so the reply
 * handlers can update the same rows and image.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;

class FavoriteClickListener2 implements View.OnClickListener {
    /**
     * collectid is read at tap time, so the choice reflects what the reply listeners last set on
     * this shared row object.
     */
    final CompanyDetailResponse.CompanyDetailResponseBody company;
    final AllGudongActivity.GudongAdapter parent;
    final ImageView favoriteView;

    FavoriteClickListener2(final AllGudongActivity.GudongAdapter adapter, final CompanyDetailResponse.CompanyDetailResponseBody company,
                           final ImageView favoriteView) {
        this.parent = adapter;
        this.company = company;
        this.favoriteView = favoriteView;
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isFastClick()) {
            String lcid = company.getSub_lcid();
            // 根据 collectid 是否为空选择操作
            if (StringUtils.isEmpty(company.getCollectid())) {
                parent.activity.addFavorite(lcid ,favoriteView);
            } else {
                parent.activity.cancelFavorite(lcid, favoriteView);
            }
        }
    }
}
