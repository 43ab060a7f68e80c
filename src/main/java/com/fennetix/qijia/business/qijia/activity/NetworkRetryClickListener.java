/*
 * Retry handler for EntDetailActivity. With no network, it toasts a connection failure and leaves
 * the screen as it is. With a network, it only hides noDataLayout and starts no request itself.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;

import com.fennetix.qijia.utils.NetUtil;

class NetworkRetryClickListener
        implements android.view.View.OnClickListener
{
    NetworkRetryClickListener(final EntDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        if(!NetUtil.isNetworkAvailable(activity))
        {
            activity.showToast("网络连接失败！");
        } else
        {
            activity.noDataLayout.setVisibility(View.GONE);
        }
    }

    private final EntDetailActivity activity;
}
