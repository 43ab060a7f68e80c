/*
 * Retry action for the litigation screen's no-network view. With a network, it hides the empty
 * layout, shows the content, switches to the "SuSongNameFragment" tag and loads page 1 of
 * shiXinFragment. Without one, it only shows a toast and leaves the layout as it is.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;

import com.fennetix.qijia.utils.NetUtil;

class SheSuNetClickListener implements View.OnClickListener {

    final SheSuFragment fragment;

    SheSuNetClickListener(SheSuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (NetUtil.isNetworkAvailable(fragment.mAct)) {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.showFragmentByTag("SuSongNameFragment");
            fragment.shiXinFragment.loadPage(1);
        } else {
            fragment.showToastCry("网络连接失败");
        }
    }
}
