/*
 * Guide click handler that closes the guide page, opens BiaoqianFragment with an empty bundle and
 * the default animation, and then stores the top-guide value 1 in AppSettings.
 */
package com.fennetix.qijia.business.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.qijia.fragment.BiaoqianFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

class TagGuideClickListener implements View.OnClickListener {
    final FuctionGuideCustomFrament fragment;

    TagGuideClickListener(FuctionGuideCustomFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popToBack();
        Bundle bundle = new Bundle();
        // 打开标签页
        this.fragment.openPage(true, BiaoqianFragment.class.getName(), bundle,
                SuperBaseFragment.Anim.default_anim);
        AppSettings.setGuideTopShown(1);
    }
}
