package com.fennetix.qijia.business.main.fragment;

import android.os.Bundle;

import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

/**
 * Opens the tip overlay FuctionGuideFrament fading in (showGuideWithResIdDefault) and marks the page's tip as seen.
 */
final class OpenGuideFragmentAnimRunnable implements Runnable {
    final SuperBaseFragment fragment;
    final Bundle bundle;

    OpenGuideFragmentAnimRunnable(SuperBaseFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // Differs from OpenGuideFragmentRunnable only in the fade. The flag is cleared after
        // opening and keyed by the bare class name, so the tip shows once per page class.
        fragment.openPage(FuctionGuideFrament.class
                .getName(), bundle, SuperBaseFragment.Anim.fade);

        // 将引导页面设为不显示
        AppSettings.setFlag(fragment.getClass().getName(), false);
    }
}
