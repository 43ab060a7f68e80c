// Stand-in for Umeng social share (com.umeng.socialize.sso.QZoneSsoHandler): the QZone platform
// handler (request code 5657).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(appId, appKey);
    }

    @Override
    public int getRequestCode() {
        return 5657;
    }
}
