/*
 * Toggles the followed state of one branch row when its attention icon is tapped. An empty collect
 * id starts a follow request and a non-empty one a cancel; taps flagged by Utils.isFastClick are
 * ignored.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;

class BranchAttentionClickListener implements View.OnClickListener {
    final BranchStructSortedByDateFragment.BranchDateAdapter adapter;
    /**
     * The row index is fixed when the listener is built, so it points at the right company only
     * while bodies keeps the same order.
     */
    final int position;
    final ImageView attentionIcon;

    BranchAttentionClickListener(BranchStructSortedByDateFragment.BranchDateAdapter adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.attentionIcon = imageView;
    }

    @Override
    public void onClick(View v) {
        if(!Utils.isFastClick()) {
            String lcid = this.adapter.bodies.get(this.position).getLcid();
            if(StringUtils.isEmpty(this.adapter.bodies.get(this.position).getCollectid())) {
                this.adapter.addFavorite(lcid, this.attentionIcon);
            } else {
                this.adapter.cancelFavorite(lcid, this.attentionIcon);
            }
        }

    }
}
