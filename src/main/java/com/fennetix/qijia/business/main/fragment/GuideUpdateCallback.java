package com.fennetix.qijia.business.main.fragment;

/**
 * The "您确定退出吗？" dialog that back shows on the guide: confirming leaves the app.
 */
class GuideUpdateCallback extends HomeExitCallback {

    GuideUpdateCallback(GuideFragment fragment) {
        // Confirming and cancelling work the same as in the home screen's exit dialog.
        super(fragment);
    }
}
