// Stand-in for Umeng social share (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the app
// shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, TENCENT, SINA
}
