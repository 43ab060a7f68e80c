// Stand-in for Umeng social share (com.umeng.socialize.bean.SocializeConfig): the platform
// handlers added with UMSsoHandler.addToSocialSDK(), by request code.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private static final SparseArray<UMSsoHandler> HANDLERS = new SparseArray<UMSsoHandler>();

    public static void addSsoHandler(UMSsoHandler handler) {
        HANDLERS.put(handler.getRequestCode(), handler);
    }

    /** The handler added under this request code, or null when none was added. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return HANDLERS.get(requestCode);
    }
}
