/*
 * Runnable that pops the given fragment manager's back stack down to the entry named by the tag,
 * so the pop can be posted to a handler rather than done at once. Flag 0 keeps the named entry
 * itself.
 */
package com.fennetix.qijia.framework.base;

import android.support.v4.app.FragmentManager;

/**
 * 弹栈至包含该Fragment的名称，如果不存在则没有效果，存在则弹栈至它
 *
 */

class PopToFragmentTask implements Runnable {
    final SuperAlphaStubActivity activity;
    final FragmentManager fragmentManager;
    final String fragmentTag;

    PopToFragmentTask(SuperAlphaStubActivity activity,FragmentManager fragmentManager,String fragmentTag) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.fragmentTag = fragmentTag;
    }

    @Override
    public void run() {
        fragmentManager.popBackStack(this.fragmentTag, 0);		// 弹栈，所有压在它上面的都弹出
    }
}
