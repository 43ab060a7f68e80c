package com.fennetix.qijia.business.main.fragment;

/**
 * Reply of the red-dot check that HomeFragment.checkRedDot sends on start: the dot belongs to the
 * followed-companies tab (index 2).
 */
class HomeAttentionCountListener extends HomeAttentionCompanyListener {

    HomeAttentionCountListener(HomeFragment fragment) {
        // Index 2 must match the tab that HomeTabSelectListener and HomeDismissListener use.
        super(fragment, 2);
    }
}
