/*
 * Routes the favorite button of a hot-search row to HotSearchFragment. It calls addFavorite when
 * the company has no collect id and cancelFavorite when it has one. A null company is ignored.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.adapter.BrowsingHistoryAdapter;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

class HotSearchCollectActionListener implements BrowsingHistoryAdapter.CompanyClickListener {
    final HotSearchFragment fragment;

    HotSearchCollectActionListener(HotSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SimpleCompnayInfo info, int position) {
        if (info != null) {
            // A blank collect id means not favorited; CancelCollectListener writes "" after a
            // successful cancel, so the next tap adds again.
            if (StringUtils.isBlank(info.getCollectid())) {
                fragment.addFavorite(info);
            } else {
                fragment.cancelFavorite(info);
            }
        }
    }
}
