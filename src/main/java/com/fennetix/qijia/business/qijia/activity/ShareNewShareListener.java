/*
 * Social-share callback that shows a short toast when a share completes with code 200; other codes
 * and the start event do nothing.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareNewShareListener implements SocializeListeners.SnsPostListener {
    final ShareNewActivity shareActivity;

    ShareNewShareListener(ShareNewActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            // The toast uses the application context rather than the activity itself.
            Toast.makeText(shareActivity.getApplication(), "分享成功.", Toast.LENGTH_SHORT).show();
            new Intent();
        } 
    }

    @Override
    public void onStart() {
    }
}
