/*
 * Guide click handler that closes the guide page and stores the top-guide value 1 in AppSettings
 * without opening another page.
 */
package com.fennetix.qijia.business.main.fragment;

import android.view.View;

import com.fennetix.qijia.utils.AppSettings;

class SkipGuideClickListener implements View.OnClickListener {
    final FuctionGuideCustomFrament fragment;

    SkipGuideClickListener(FuctionGuideCustomFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popToBack();
        // 设为已跳过引导
        AppSettings.setGuideTopShown(1);
    }
}
