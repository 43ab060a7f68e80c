/*
 * Changes the card detail header as the rebound scroll view passes or returns from its pull-up
 * limit.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.text.TextUtils;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.ReboundScrollView;

class ScrollTitleListener implements ReboundScrollView.PullUpOverListener{

    ScrollTitleListener(CardInfoDetailFragment fragmentNew){
        this.fragment=fragmentNew;
    }
    final CardInfoDetailFragment fragment;
    @Override
    public void onPullUpOver() {
        // Past the limit, the header turns half transparent and shows the card's name; a null card
        // or an empty name keeps the current title.
        fragment.headView.setBackgroundResource(R.color.halft_tran);
        if (fragment.cardInfo != null) {
            String title = fragment.cardInfo.getName();
            if (!TextUtils.isEmpty(title)) {
                fragment.setHeadTitle(title);
            }
        }
    }

    @Override
    public void onScrollReset() {
        // On reset, the header goes back to translucent and the title is cleared.
        fragment.headView.setBackgroundResource(R.color.translucent);
        fragment.setHeadTitle("");
    }
    
    
    
}
