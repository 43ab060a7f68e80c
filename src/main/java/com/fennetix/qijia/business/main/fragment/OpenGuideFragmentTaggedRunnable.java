package com.fennetix.qijia.business.main.fragment;

import android.os.Bundle;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Opens the tip overlay FuctionGuideFrament for showGuideWithResIdPlural, whose seen-flag is the page's class name plus "s".
 */
final class OpenGuideFragmentTaggedRunnable extends OpenGuideFragmentRunnable {

    OpenGuideFragmentTaggedRunnable(SuperBaseFragment fragment, Bundle bundle) {
        // The "s" suffix keeps this tip's seen-flag apart from the page's unsuffixed one.
        super(fragment, bundle, "s");
    }
}
