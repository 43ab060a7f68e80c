/*
 * On any message, whatever its contents, fades the side bar out and sets firstLoad to true and
 * firstRefresh to false. The no-argument Handler constructor binds it to the Looper of the
 * constructing thread, which must have one.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
    final CardInfoMainFragment fragment;

    RefreshHandler(CardInfoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        this.fragment.sideBar.startAnimation(this.fragment.fadeOutAnimation);
        this.fragment.firstLoad = true;
        this.fragment.firstRefresh = false;
        super.handleMessage(message);
    }
}
