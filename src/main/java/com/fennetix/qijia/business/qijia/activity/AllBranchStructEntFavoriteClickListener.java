/*
 * Toggles the favorite state of one company row when its icon is tapped, calling the activity's
 * addFavorite or cancelFavorite with the row's lcid.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.utils.StringUtils;

class AllBranchStructEntFavoriteClickListener implements View.OnClickListener {
    final AllBranchStructEntActivity.BranchCompanyAdapter companyAdapter;
    /**
     * The position is fixed at construction, and the row is looked up in companyList on every
     * click, so the list must still hold an entry at this index.
     */
    final int position;
    final ImageView favoriteIcon;

    AllBranchStructEntFavoriteClickListener(AllBranchStructEntActivity.BranchCompanyAdapter companyAdapter, int position,
                                            ImageView favoriteIcon) {
        this.companyAdapter = companyAdapter;
        this.position = position;
        this.favoriteIcon = favoriteIcon;
    }

    @Override
    public void onClick(View v) {
        // An empty collect id selects addFavorite and any other value selects cancelFavorite,
        // matching how the add and remove listeners set that field.
        String lcid = companyAdapter.companyList.get(position).getLcid();
        // 添加或者取消关注
        if (StringUtils.isEmpty(companyAdapter.companyList.get(position).getCollectid()))
            companyAdapter.branchActivity.addFavorite(lcid, favoriteIcon);
        else
            companyAdapter.branchActivity.cancelFavorite(lcid, favoriteIcon);
    }
}
