/*
 * Delayed task that MainActivity posts after opening home from a focus push. It opens the H5 focus
 * detail page with the push's focus id, description, title and url, requests a focus refresh, and
 * then finishes the activity.
 */
package com.fennetix.qijia.business.main.activity;

import android.os.Bundle;

import com.fennetix.qijia.business.qijia.fragment.H5FocusDetailFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.Utils;

class FocusDetailJumper implements Runnable {
    final MainActivity activity;
    final String focusId;
    final String description;
    final String title;
    final String url;

    FocusDetailJumper(MainActivity activity, String focusId, String description, String title, String url) {
        this.activity = activity;
        this.focusId = focusId;
        this.description = description;
        this.title = title;
        this.url = url;
    }

    @Override
    public void run() {
        Bundle args = new Bundle();
        // isFromPush and visitType "2" tell the detail page it came from a push. onNewIntent
        // builds the same keys when a focus push reaches an activity that is already running.
        args.putBoolean("isFromPush", true);
        args.putString("focusId", focusId);
        args.putString("description", description);
        args.putString("title", title);
        args.putString("url", url);
        args.putString("visitType", "2");//表示从推送跳转
        JumpBean bean = new JumpBean(H5FocusDetailFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, true, true);
        activity.openFragment(bean);
        Utils.sendRefreshFocus();
        activity.finish();
    }
}
