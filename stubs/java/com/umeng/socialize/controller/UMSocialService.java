// Stand-in for Umeng social share (com.umeng.socialize.controller.UMSocialService): holds what is
// to be shared; a share is accepted and its outcome goes to the caller's listener on the main
// thread. Nothing is sent anywhere.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    private final SocializeEntity entity;
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMediaObject shareMedia;
    private String appWebSite;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public boolean setShareMedia(UMediaObject media) {
        shareMedia = media;
        return true;
    }

    public void setAppWebSite(String url) {
        appWebSite = url;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        Log.d("UMSocialService", "share to " + platform + ": " + shareContent + " " + appWebSite
                + " " + shareMedia);
        if (listener == null) {
            return;
        }
        // Every share reports status 200 here, one main-loop turn after onStart. The Umeng service
        // reports the outcome the platform actually gives.
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 200, entity);
            }
        });
    }
}
