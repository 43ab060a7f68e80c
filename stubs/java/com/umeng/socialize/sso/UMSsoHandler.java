// Stand-in for Umeng social share (com.umeng.socialize.sso.UMSsoHandler): a platform handler,
// added to the share service by its request code. The stand-in device has the client installed.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    protected final String appId;
    protected final String appKey;

    protected UMSsoHandler(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.addSsoHandler(this);
    }

    /**
     * This is always true here, unlike Umeng's handler, which checks whether the platform's client
     * app is on the device.
     */
    public boolean isClientInstalled() {
        return true;
    }
}
