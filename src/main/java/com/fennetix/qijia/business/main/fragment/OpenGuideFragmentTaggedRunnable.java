package com.fennetix.qijia.business.main.fragment;

import android.os.Bundle;

import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

/**
 * Opens the tip overlay FuctionGuideFrament for showGuideWithResIdPlural, whose seen-flag is the page's class name plus "s".
 */
final class OpenGuideFragmentTaggedRunnable implements Runnable {
    final SuperBaseFragment fragment;
    final Bundle bundle;

    OpenGuideFragmentTaggedRunnable(SuperBaseFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        fragment.openPage(FuctionGuideFrament.class
                .getName(), bundle, SuperBaseFragment.Anim.none);

        // 将引导页面设为不显示
        AppSettings.setFlag(fragment.getClass().getName() + "s", false);
    }
}
