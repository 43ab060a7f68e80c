package com.fennetix.qijia.framework.appinfo;

import android.content.Context;

import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.utils.AppSettings;

import java.util.ArrayList;

/**
 * 应用信息与城市列表
 */
public class CityDataHelper {

    /** 接口版本 */
    public static final String API_VERSION = "1.0";
    /** 请求来源：安卓客户端 */
    public static final String SOURCE_ANDROID = "2";

    /**
     * 不随设备变化的字段：app_key 为包名，os 为 android；设备相关字段由调用方填写
     */
    public static AppInfo createAppInfo(Context context) {
        AppInfo appInfo = new AppInfo();
        appInfo.appKey = context.getPackageName();
        // Device fields and token are left null here for the caller to fill.
        appInfo.os = "android";
        appInfo.sourceId = SOURCE_ANDROID;
        appInfo.ver = API_VERSION;
        return appInfo;
    }

    /**
     * 应用启动时保存的省份列表（第一项为全国）
     */
    public static ArrayList<CityModel> getCityList(Context context) {
        // The context is not used; the list is whatever AppSettings last stored.
        return AppSettings.getCityList();
    }
}
