package com.fennetix.qijia.business.qijia.fragment;

/**
 * Opens the authentications of the tapped class.
 */
class AuthenticationItemClickListener extends GroupItemClickListener {

    AuthenticationItemClickListener(AuthenticationStatisticFragment fragment) {
        // Groups here are by class, so the label passed is 分类.
        super(fragment, fragment.id, "分类", AuthenticationInfoListFragment.class);
    }
}
