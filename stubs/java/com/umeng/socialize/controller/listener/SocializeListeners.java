// Stand-in for Umeng social share (com.umeng.socialize.controller.listener.SocializeListeners):
// the listener a share reports to.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** statusCode 200 means the share went out. */
        void onComplete(SHARE_MEDIA platform, int statusCode, SocializeEntity entity);
    }
}
