package com.fennetix.qijia.framework.appinfo;

/**
 * 每个请求都带上的应用与设备信息
 */
public class AppInfo {
    public String appKey;
    /**
     * createAppInfo leaves this and the other device fields null; the caller fills them.
     */
    public String imei;
    public String os;
    public String osVersion;
    public String appVersion;
    public String sourceId;
    public String ver;
    public String deviceInfo;
    public String deviceId;
    public String token;
}
