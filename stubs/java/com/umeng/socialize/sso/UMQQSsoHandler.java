// Stand-in for Umeng social share (com.umeng.socialize.sso.UMQQSsoHandler): the QQ platform
// handler (request code 5658).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(appId, appKey);
    }

    @Override
    public int getRequestCode() {
        return 5658;
    }
}
