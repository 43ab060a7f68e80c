/*
 * Umeng share callback for EntNewsActivity. onStart does nothing, and onComplete shows a short
 * success toast through the application context only when status is 200. Any other status shows
 * nothing at all.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener
        implements SocializeListeners.SnsPostListener
{
    ShareResultListener(final EntNewsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int status, SocializeEntity entity)
    {
        if(status == 200)
        {
            Toast.makeText(activity.getApplication(), "分享成功.", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
        }
    }

    private final EntNewsActivity activity;
}
