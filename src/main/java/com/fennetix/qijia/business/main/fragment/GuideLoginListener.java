package com.fennetix.qijia.business.main.fragment;

import android.os.Handler;
import android.os.Message;

import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * The visitor login of the guide's 游客 button (LoginHelper.prepareLogin): a loading dialog while
 * it runs; on success the home screen opens in a new activity and the guide's activity closes;
 * a failure shows the server's message.
 */
class GuideLoginListener extends Handler {

    final GuideFragment fragment;

    GuideLoginListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LoginHelper.LOGIN_SUCCESS:
                // The home screen opens in a new activity first, so finishing the guide's activity
                // afterwards leaves home on top.
                fragment.openPage(true, HomeFragment.class.getName(), null,
                        SuperBaseFragment.Anim.default_anim);
                fragment.getActivity().finish();
                break;
            case LoginHelper.LOGIN_FAILED:
            case LoginHelper.LOGIN_WRONG_CREDENTIALS:
            case LoginHelper.MSG_FORBIDDEN:
                // String.valueOf turns a missing obj into "null" instead of throwing.
                fragment.showToastCry(String.valueOf(msg.obj));
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
