/*
 * Toggles the favourite state of one company row in LinkEntByGroupFragment's adapter. A row with
 * an empty collect id is added through the fragment, and a row with an id is cancelled; both calls
 * are keyed by the row's lcid and pass the row's icon.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;

class CompanyCollectClickListener implements View.OnClickListener {
    final LinkEntByGroupFragment.CompanyAdapter adapter;
    /**
     * Fixed at construction, so the listener always acts on this index even if the row is later
     * rebound to another item.
     */
    final int position;
    final ImageView icon;

    CompanyCollectClickListener(LinkEntByGroupFragment.CompanyAdapter adapter, int position, ImageView icon) {
        this.adapter = adapter;
        this.position = position;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isFastClick()) {
            String lcid = adapter.companies.get(position).getLcid();
            if (StringUtils.isEmpty(adapter.companies.get(position).getCollectid())) {
                adapter.fragment.addFavorite(lcid, icon);
            } else {
                adapter.fragment.cancelFavorite(lcid, icon);
            }
        }
    }
}
