/*
 * Handles a tap on a search row's follow icon. It sends the request through
 * SearchAdapter.addFavorite, swaps the icon image, flips the body's collectid and plays a scale
 * animation on the icon. The animation object lives on the adapter and is shared with
 * SearchAdapter.getView, which may create it first and resets its listener on every bind.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.utils.StringUtils;

/**
 * 搜你所搜 关注点击事件
 */
class FollowClickListener implements View.OnClickListener {

    final SearchAdapter adapter;
    final CompanyDetailResponse.CompanyDetailResponseBody body;
    final View view;
    final int position;

    FollowClickListener(SearchAdapter adapter, CompanyDetailResponse.CompanyDetailResponseBody body, View view, int position) {
        this.adapter = adapter;
        this.body = body;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.addFavorite(body.getLcid());
        // Finds the icon by the tag getView sets (position plus a fixed suffix), so both formats
        // must match. Otherwise findViewWithTag returns null and the next line throws.
        ImageView img = (ImageView) view.findViewWithTag(
                this.position + "btnGuanzhuButton");
        img.setImageResource(R.drawable.guanzhu_dianji);

        // Toggles the marker: an empty collectid becomes non-empty and a non-empty one becomes
        // null. getView hides the icon while it is non-empty.
        body.setCollectid(StringUtils.isEmpty(body.getCollectid())
                ?"sss":null);

        if (this.adapter.animation == null) {
            this.adapter.animation = new ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            this.adapter.animation.setDuration(1000);
            this.adapter.animation.setFillAfter(false);
        }
        img.startAnimation(this.adapter.animation);
        // Set after start, replacing the listener getView last attached, so the callbacks go to
        // this icon.
        this.adapter.animation.setAnimationListener(
                new FollowClickAnimationListener(this, img));

    }
}
