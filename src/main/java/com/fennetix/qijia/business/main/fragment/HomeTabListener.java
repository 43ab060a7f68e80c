package com.fennetix.qijia.business.main.fragment;

import com.fennetix.qijia.widget.tabhost.CustomFragmentTabHost;

/**
 * Tab switch animation of the home tabs. HomeFragment has nothing to do when a switch starts or
 * ends; the tab host itself refreshes the tab shown.
 */
class HomeTabListener implements CustomFragmentTabHost.AnimationListener {

    final HomeFragment fragment;

    HomeTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both callbacks stay empty; code added here would run on every tab switch animation.
     */
    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
    }
}
