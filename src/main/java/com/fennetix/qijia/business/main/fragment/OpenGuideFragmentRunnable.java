package com.fennetix.qijia.business.main.fragment;

import android.os.Bundle;

import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.AppSettings;

/**
 * Opens the tip overlay FuctionGuideFrament over the page (showGuideWithResId) and marks the page's tip as seen.
 */
class OpenGuideFragmentRunnable implements Runnable {
    final SuperBaseFragment fragment;
    final Bundle bundle;
    private final String flagSuffix;

    OpenGuideFragmentRunnable(SuperBaseFragment fragment, Bundle bundle) {
        // No suffix: the flag key is the class name itself, the same key
        // OpenGuideFragmentAnimRunnable clears.
        this(fragment, bundle, "");
    }

    OpenGuideFragmentRunnable(SuperBaseFragment fragment, Bundle bundle, String flagSuffix) {
        this.fragment = fragment;
        this.bundle = bundle;
        // The suffix lets one page keep several seen-flags; for example, "s" makes the key the
        // class name plus "s".
        this.flagSuffix = flagSuffix;
    }

    @Override
    public void run() {
        // The page opens first; the flag is cleared only after openPage returns.
        fragment.openPage(FuctionGuideFrament.class
                .getName(), bundle, SuperBaseFragment.Anim.none);

        // 将引导页面设为不显示
        AppSettings.setFlag(fragment.getClass().getName() + flagSuffix, false);
    }
}
