/*
 * Application singleton that sets up shared services when the process starts and then serves as a
 * static hub for request parameters, login state and image-loading options. onCreate stores the
 * instance, builds the device and app parameter object, creates the server config, configures the
 * image loader and map SDK, loads region picker data, and parses an embedded province list into
 * the city settings. The request builders copy the stored parameters into fresh maps, and the
 * signed variant adds a user id and a timestamp. Login state lives in static fields backed by
 * AppSettings and by a login table that setLoginState clears and rewrites. Most static accessors
 * depend on onCreate having run first.
 */
package com.fennetix.qijia.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.mapapi.SDKInitializer;
import com.fennetix.qijia.R;
import com.fennetix.qijia.business.login.bean.IsLogin;
import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.login.db.IsLoginDao;
import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.framework.appinfo.AppInfo;
import com.fennetix.qijia.framework.appinfo.CityDataHelper;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.utils.AppSettings;
import com.fennetix.qijia.utils.DateUtils;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pickerview.RegionDataManager;
import com.selnoren.common.LibApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FenneTixApplication extends LibApp {

    /**
     * Assigned in onCreate; static helpers such as onAppExit and getLocalBroadcastManager read it
     * and would see null before then.
     */
    public static FenneTixApplication instance;

    private static LocalBroadcastManager localBroadcastManager;
    private static ServerConfig memoryHelper;

    public static List<Activity> activities = new ArrayList<>();
    private static String tempString = "";

    public static boolean debugMode = false;
    public static int initCount = 0;
    public static boolean initialized = false;

    public Handler handler;
    private static String userAgent;
    private SimpleCompnayInfo companyInfo;
    /**
     * In-memory login flag: setLoginState and logout write it, isLoggedIn() refreshes it from the
     * database, and buildSignedParams reads it as is.
     */
    private static boolean isLoggedIn;

    /**
     * Built once in onCreate; buildUserAgent and both parameter builders dereference it.
     */
    private static AppInfo requestParams;
    /**
     * Memory cache of the user stored in AppSettings, filled lazily by getUserInfo.
     */
    private static LoginResponse.UserInfo userInfo;

    private RegionDataManager pickerManager;

    public static ServerConfig getMemoryHelper() {
        return memoryHelper;
    }

    public static void setMemoryHelper(ServerConfig memoryHelper) {
        FenneTixApplication.memoryHelper = memoryHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because buildAppInfo and initImageLoader are handed this
        // instance.
        instance = this;

        // request params
        requestParams = buildAppInfo();

        memoryHelper = new ServerConfig();

        // universal image loader
        initImageLoader(instance);

        com.umeng.analytics.MobclickAgent.setDebugMode(false);

        SDKInitializer.initialize(getApplicationContext());

        // Region picker data
        pickerManager = new RegionDataManager(this);
        pickerManager.init();

        // Entries are separated by % and each holds an area code, a name and a short code
        // separated by colons.
        String cityListText = "all:全国区域:全%340000:安徽:ah%110000:北京:bj%500000:重庆:cq%350000:福建:fj%440000:广东:gd%620000:甘肃:gs%450000:广西:gx%520000:贵州:gz%130000:河北:hb%420000:湖北:hb%230000:黑龙江:hlj%410000:河南:hn%430000:湖南:hn%460000:海南:hn%220000:吉林:jl%320000:江苏:js%360000:江西:jx%210000:辽宁:ln%150000:内蒙古:nmg%640000:宁夏:nx%630000:青海:qh%510000:四川:sc%370000:山东:sd%310000:上海:sh%140000:山西:sx%610000:陕西:sx%120000:天津:tj%650000:新疆:xj%540000:西藏:xz%530000:云南:yn%330000:浙江:zj%";
        // split drops the trailing empty piece after the last %, so no blank entry is produced.
        String[] entries = cityListText.split("%");
        List<CityModel> results = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            // For example, 110000:北京:bj gives area code 110000, name 北京 and short code bj.
            String[] fields = entries[i].split(":");
            CityModel cityModel = new CityModel();
            cityModel.setCityName(fields[1]);
            cityModel.setCityShort(fields[2]);
            cityModel.setArea_code(fields[0]);
            results.add(cityModel);
        }
        AppSettings.setCityList(results);
    }

    public static FenneTixApplication getInstance() {
        return instance;
    }

    private AppInfo buildAppInfo() {
        AppInfo appInfo = CityDataHelper.createAppInfo(instance);

        appInfo.imei = NetUtil.getImei(getApplicationContext());
        // A null device description is stored as an empty string.
        appInfo.deviceInfo = NetUtil.getDeviceInfo(getApplicationContext()) == null ? "" :
                NetUtil.getDeviceInfo(getApplicationContext());
        appInfo.osVersion = getSystemVersion();
        appInfo.appVersion = getVersionName();

        return appInfo;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Falls back to 0 when the package lookup fails.
     */
    public int getVersionCode() {
        int versionCode = 0;
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Falls back to an empty string when the lookup fails.
     */
    public String getVersionName() {
        String versionName = "";
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Closes analytics for the process, then sends the exit broadcast through Utils.
     */
    public static void onAppExit() {
        com.umeng.analytics.MobclickAgent.onKillProcess(instance);
        Utils.sendExitBroadcast();
    }

    /**
     * Yields android:<model>;<release>;<appVersion> and also caches it in the static field;
     * requestParams must already be built.
     */
    public static String buildUserAgent() {
        userAgent = "android" + ":" + android.os.Build.MODEL + ";"
                + android.os.Build.VERSION.RELEASE + ";"
                + getRequestParams().appVersion;

        return userAgent;
    }

    public static AppInfo getRequestParams() {
        return requestParams;
    }

    public static void setRequestParams(AppInfo requestParams) {
        FenneTixApplication.requestParams = requestParams;
    }

    /**
     * Created on first use with the application instance and reused afterwards.
     */
    public static LocalBroadcastManager getLocalBroadcastManager() {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(instance);
        }
        return localBroadcastManager;
    }

    /**
     * Each call makes a new task, because an AsyncTask instance can be executed only once.
     */
    public void executeRequest(Request request, HttpRequestAsyncTask.OnLoadingListener listener) {
        HttpRequestAsyncTask task = new HttpRequestAsyncTask();
        task.setOnCompleteListener(listener);
        task.execute(request);
    }

    /**
     * Common parameters without a user or a timestamp; any exception, such as absent application
     * meta-data, returns null instead of a partial map.
     */
    public HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = null;

        try {
            DateUtils.getTimestamp();
            params = new HashMap<>();
            params.put("app_key", requestParams.appKey);
            params.put("imei", requestParams.imei);
            params.put("os", requestParams.os);
            params.put("os_version", requestParams.osVersion);
            params.put("appVersion", "" + requestParams.appVersion);
            params.put("source_id", requestParams.sourceId);
            params.put("ver", requestParams.ver);
            // A missing UMENG_CHANNEL key gives the string null through String.valueOf.
            String channel = String.valueOf(getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL"));
            params.put("appChannel", channel);
            params.put("mobileModel", Build.MODEL);
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }

        return params;
    }

    /**
     * Same fields as buildRequestParams plus userId and time_stamp; on any exception the whole
     * result is null.
     */
    public HashMap<String, String> buildSignedParams() {
        HashMap<String, String> params = null;

        try {
            String time = DateUtils.getTimestamp();
            params = new HashMap<>();

            params.put("app_key", requestParams.appKey);
            params.put("imei", requestParams.imei);
            params.put("os", requestParams.os);
            params.put("os_version", requestParams.osVersion);
            params.put("appVersion", "" + requestParams.appVersion);
            params.put("source_id", requestParams.sourceId);
            params.put("ver", requestParams.ver);

            String channel = String.valueOf(getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL"));
            params.put("appChannel", channel);

            params.put("mobileModel", Build.MODEL);

            // Uses the cached flag without reading the database, so it reflects only what this
            // process last set or read.
            if (isLoggedIn) {
                if (userInfo == null) {
                    // for the first call after application launched
                    userInfo = getUserInfo();

                    if (userInfo == null) {
                        // user not login
                        params.put("userId", null);
                    } else {
                        params.put("userId", userInfo.getUserId());
                    }
                } else {
                    params.put("userId", userInfo.getUserId());
                }
            } else {
                // user not login
                params.put("userId", null);
            }

            params.put("time_stamp", time);
        } catch (Exception e) {
            e.printStackTrace();
            params = null;
        }

        return params;
    }

    /**
     * Only non-null users are persisted; passing null clears the memory copy but leaves
     * AppSettings unchanged.
     */
    public void setUserInfo(LoginResponse.UserInfo info) {
        userInfo = info;

        if (userInfo != null) {
            AppSettings.setUserInfo(userInfo);
        }
    }

    public void setLoginState(boolean isLogin) {
        isLoggedIn = isLogin;

        // Each call writes a new record with a random id after clearing earlier ones; if clearing
        // throws, nothing is saved.
        IsLogin loginRecord = new IsLogin(isLogin, UUID.randomUUID().toString());
        IsLoginDao dao = new IsLoginDao(this);

        try {
            dao.clearLogins();
            dao.saveLogin(loginRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached user, or else loads it from AppSettings and caches whatever comes back,
     * null included.
     */
    public static LoginResponse.UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        } else {
            userInfo = AppSettings.getUserInfo();
            return userInfo;
        }
    }

    public void logout() {
        // The visitor flag is taken from the user before it is cleared below, so this check must
        // stay first.
        if (userInfo != null && Constants.USER_STATE_VISITOR.equals(userInfo.getState())) {
            AppSettings.setVisitor(true);
        } else {
            AppSettings.setVisitor(false);
        }

        userInfo = null;
        isLoggedIn = false;
        AppSettings.setUserInfo((LoginResponse.UserInfo) null);
        // Passes false, so the stored login record is replaced as well.
        setLoginState(isLoggedIn);
    }

    public void setCompanyInfo(SimpleCompnayInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public SimpleCompnayInfo getCompanyInfo() {
        return companyInfo;
    }

    /**
     * Reads the first stored login record; when none exists or the read fails, the last in-memory
     * value is returned.
     */
    public boolean isLoggedIn() {
        IsLoginDao dao = new IsLoginDao(this);
        IsLogin isLogin = null;

        try {
            isLogin = dao.findFirstLogin();
            if (isLogin != null) {
                isLoggedIn = isLogin.isLogin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLoggedIn;
    }

    /**
     * One placeholder covers an empty URI, a failure and loading; RGB_565 uses 2 bytes per pixel
     * instead of 4, and images fade in over 300 ms.
     */
    public static DisplayImageOptions buildDisplayOptions(int placeholderResId) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(placeholderResId)
                .showImageOnFail(placeholderResId)
                .showImageOnLoading(placeholderResId)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    /**
     * Uses the default person image for empty or failed loads, sets no loading image, and does not
     * enable memory caching.
     */
    public static DisplayImageOptions buildPersonImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_person_img)
                .showImageOnFail(R.drawable.default_person_img)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    /**
     * Caching is off on both disk and memory, so each load fetches a new image from its URI.
     */
    public static DisplayImageOptions buildCaptchaImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_yanzhengma)
                .showImageForEmptyUri(R.drawable.default_yanzhengma)
                .showImageOnFail(R.drawable.default_yanzhengma)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    public static void initImageLoader(Context context) {
        // Thread priority NORM_PRIORITY - 2 is 5 - 2 = 3, below normal threads; LIFO serves the
        // newest requests first; the disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes
        // with MD5-hashed file names.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Does nothing until onCreate has created memoryHelper.
     */
    public static void setMemoryLevel(int level) {
        if (FenneTixApplication.memoryHelper != null) {
            FenneTixApplication.memoryHelper.setLevel(level);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees the decoded bitmaps held in memory when the system is low.
        ImageLoader.getInstance().clearMemoryCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Clears at every trim level, not only severe ones; the disk cache is kept.
        ImageLoader.getInstance().clearMemoryCache();
    }

}
