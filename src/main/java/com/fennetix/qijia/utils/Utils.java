/*
 * Static helpers shared across the app: a click debounce, screen size and dp/px conversion,
 * duration formatting, ListView height measuring, low-memory bitmap decoding, foreground checks, a
 * device-info JSON builder, and many broadcast senders. Every sender follows one pattern: build an
 * empty Intent, set an action string, add CATEGORY_DEFAULT, attach extras, and post it through the
 * LocalBroadcastManager obtained from FenneTixApplication. The action strings and extra keys
 * written here are the contract with receivers registered elsewhere, so renaming either side
 * silently breaks delivery. The only shared mutable state is lastClickTime, read and written by
 * isFastClick; no other call order is required.
 */
package com.fennetix.qijia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Utils {

    /**
     * Width of the debounce window used by isFastClick, in milliseconds.
     */
    private static final long CLICK_INTERVAL_MS = 500;
    /**
     * Time of the last click that isFastClick accepted; -1 makes the first call's duration roughly
     * the current time, far above the window, so the first click is never treated as fast.
     */
    private static long       lastClickTime     = -1L;

    /**
     * 是否快速点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long duration = time - lastClickTime;
        // Example: a click at t=1000 is accepted and stored; one at t=1300 gives duration 300 and
        // returns true without updating lastClickTime, so the window is always measured from the
        // last accepted click; one at t=1600 gives 600 and is accepted. A duration of 0 (same
        // millisecond) or a negative one (clock moved back) falls outside the test and is
        // accepted.
        if (0 < duration && duration < CLICK_INTERVAL_MS) {
            return true;
        }
        // Only accepted clicks move the reference time, so rapid tapping cannot keep extending the
        // blocked period.
        lastClickTime = time;
        return false;
    }

    /**
     * Returns the default display's width in pixels as reported by its Display, read through the
     * activity's WindowManager.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Height counterpart of getScreenWidth, also in pixels from the default display.
     */
    public static int getScreenHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Turns a count of seconds into "mm:ss" below one hour and "hh:mm:ss" from one hour up, with
     * each part zero-padded by padZero.
     */
    public static String formatDuration(int second) {
        String result = "";// 例：00:00:00

        // Zero and negative inputs both collapse to "00:00".
        if (second <= 0) {
            result = "00:00";
        } else {
            int minute = second / 60;
            // Example: 75 seconds gives minute 1, so this branch yields "01:15".
            if (minute < 60) {
                int sec = second % 60;
                result = padZero(minute) + ":" + padZero(sec);
            } else {
                int hour = minute / 60;
                // Values of 100 hours or more are clamped to "99:59:59"; for instance 360000
                // seconds gives minute 6000 and hour 100.
                if (hour > 99) {
                    result = "99:59:59";
                } else {
                    minute = minute % 60;
                    // Seconds are recovered by subtracting whole hours and the remaining minutes;
                    // example: 3725 gives hour 1, minute 62 % 60 = 2, sec 3725 - 3600 - 120 = 5,
                    // so "01:02:05".
                    int sec = second - hour * 3600 - minute * 60;
                    result = padZero(hour) + ":" + padZero(minute) + ":" + padZero(sec);
                }
            }
        }

        return result;
    }

    /**
     * Prefixes "0" only for 0 through 9; negative numbers and numbers of 10 or more are returned
     * unchanged, e.g. -3 gives "-3" and 12 gives "12".
     */
    public static String padZero(int num) {
        String retStr = "";
        if (num >= 0 && num < 10) {
            retStr = "0" + Integer.toString(num);
        } else {
            retStr = "" + num;
        }
        return retStr;
    }

    /**
     * Receivers must register an IntentFilter with this exact action; because a category is added,
     * IntentFilter matching also requires that filter to list CATEGORY_DEFAULT, and the same holds
     * for every sender below.
     */
    public static void sendExitBroadcast() {
        Intent intent = new Intent();
        intent.setAction("cn.fennetix.qijia.exit");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendAddRenMaiBroadcast() {
        Intent intent = new Intent();
        intent.setAction("add_ren_mai");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshMyOrderBroadcast() {
        Intent intent = new Intent();
        intent.setAction("refresh_my_order");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendAddOrderBroadcast() {
        Intent intent = new Intent();
        intent.setAction("add_order");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendComplementInvoiceRefresh() {
        Intent intent = new Intent();
        intent.setAction("complement_invoice_refresh");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendOpenPaySuccess() {
        Intent intent = new Intent();
        intent.setAction("open_pay_success");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The sort choice travels as an int extra under "orderType", so receivers read it with
     * getIntExtra.
     */
    public static void sendSortSearchResult(int orderType) {
        Intent intent = new Intent();
        intent.setAction("sort_search_result");
        intent.putExtra("orderType", orderType);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Carries two int extras, "key" and "pos"; extras may be set before or after the action since
     * the Intent is only read when sent.
     */
    public static void sendRefreshAddDynamic(int key, int pos) {
        Intent intent = new Intent();
        intent.putExtra("key", key);
        intent.putExtra("pos", pos);
        intent.setAction("refresh_add_dynamic");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Carries company name, person name and an int flag under "entname", "personname" and
     * "isPerson"; note the key "personname" is all lower case while the parameter is camel case.
     */
    public static void sendOpenTuPu(String entname, String personName, int isPerson) {
        Intent intentTuPu = new Intent();
        intentTuPu.putExtra("entname", entname);
        intentTuPu.putExtra("personname", personName);
        intentTuPu.putExtra("isPerson", isPerson);
        intentTuPu.setAction("open_tu_pu");
        intentTuPu.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intentTuPu);
    }

    /**
     * Same three extras and keys as sendOpenTuPu, differing only in the action, so a receiver
     * chooses behaviour by which action it registered for.
     */
    public static void sendOpenTuPuPopToBack(String entname, String personName, int isPerson) {
        Intent intentTuPu = new Intent();
        intentTuPu.putExtra("entname", entname);
        intentTuPu.putExtra("personname", personName);
        intentTuPu.putExtra("isPerson", isPerson);
        intentTuPu.setAction("open_tu_pu_pop_to_back");
        intentTuPu.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intentTuPu);
    }

    /**
     * Extras have mixed types: "order_num" is an int, "order_cost" a double and "orderListStr" a
     * string ArrayList, so receivers must use the matching getIntExtra, getDoubleExtra and
     * getStringArrayListExtra.
     */
    public static void sendInvoiceRefresh(int orderNum, double orderCost, ArrayList<String> orderList) {
        Intent sendIntent = new Intent();
        sendIntent.putExtra("order_num", orderNum);
        sendIntent.putExtra("order_cost", orderCost);
        sendIntent.putStringArrayListExtra("orderListStr", orderList);
        sendIntent.setAction("invoice_refresh");
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(sendIntent);
    }

    public static void sendRefreshHomeBanner() {
        Intent intent = new Intent();
        intent.setAction("refresh_home_banner");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Both values are strings, including the count under "updateNum", so receivers read it with
     * getStringExtra rather than getIntExtra.
     */
    public static void sendUpdateNum(String tagName, String updateNum) {
        Intent intent = new Intent();
        intent.setAction("update_num");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("updateNum", updateNum);
        intent.putExtra("tagName", tagName);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendEditTagRefresh() {
        Intent intent = new Intent();
        intent.setAction("EditTagRefresh");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendBiaoqianRefresh() {
        Intent intent = new Intent();
        intent.setAction("biaoqian_refresh");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Action "REFRESH_CARD_INFO" is also sent by sendRefreshCardInfoCopy with no extras, so
     * receivers see the two as the same event.
     */
    public static void sendRefreshCardInfo() {
        Intent intent = new Intent();
        intent.setAction("REFRESH_CARD_INFO");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Sends three string extras under "date", "hyly" and "name"; each may be null if the caller
     * passes null.
     */
    public static void sendRefreshEntShareContent(String date, String hyly, String name) {

        Intent intent = new Intent();
        intent.setAction("REFRESH_ENT_SHARE_CONTENT");
        intent.putExtra("date", date);
        intent.putExtra("hyly", hyly);
        intent.putExtra("name", name);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendClearContent() {
        Intent intent = new Intent();
        intent.setAction("CLEAR_CONTENT");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshAttentionHome() {
        Intent intent = new Intent();
        intent.setAction("refresh_attention_home");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The text to refresh with travels under "refreshContent".
     */
    public static void sendRefreshSearchContent(String refreshContent) {

        Intent intent = new Intent();
        intent.putExtra("refreshContent", refreshContent);
        intent.setAction("REFRESH_SEARCH_CONTENT");

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshSearchList() {

        Intent intent = new Intent();
        intent.setAction("REFRESH_SEARCH_LIST");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshScannList() {

        Intent intent = new Intent();
        intent.setAction("REFRESH_SCANNLIST");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Uses the same "lcid" and "collect_id" keys as the attention list and viewpager senders
     * below, differing only in action.
     */
    public static void sendRefreshAttentionBranchData(String lcid, String collectId) {
        Intent intent = new Intent();
        intent.putExtra("lcid", lcid);
        intent.putExtra("collect_id", collectId);
        intent.setAction("action_refresh_attention_branch_data");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The CardInfoNew object is attached under "cardinfo", which requires it to be Serializable or
     * Parcelable for putExtra to accept it; the image path and request code go under "imgpath" and
     * "requestCode".
     */
    public static void sendScanResult(CardInfoNew cardInfo, String imgPath, int requestCode) {

        Intent intent = new Intent();
        intent.putExtra("cardinfo", cardInfo);
        intent.putExtra("imgpath", imgPath);
        intent.putExtra("requestCode", requestCode);
        intent.setAction("Scan_Result");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshIndividualCenter() {
        Intent intent = new Intent();
        intent.setAction("refresh_individualcenter");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendJumpFeedBack() {

        Intent intent = new Intent();
        intent.setAction("jumpFeedBack");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The path string travels under "path"; the action differs from sendJumpFeedBack only in its
     * "New" suffix.
     */
    public static void sendJumpFeedBackNew(String path) {

        Intent intent = new Intent();
        intent.setAction("jumpFeedBackNew");
        intent.putExtra("path", path);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Only the int extra "flagRequest" is sent; the Context argument plays no part in building or
     * sending the broadcast.
     */
    public static void sendCutSuccess(int flagRequest, Context context) {

        Intent intent = new Intent();
        intent.setAction("cutSucess");
        intent.putExtra("flagRequest", flagRequest);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Uses the same action as sendRefreshIndividualCenter but adds "lcid" and "companyName", so a
     * receiver can only tell the two calls apart by whether these extras are present.
     */
    public static void sendRefreshIndividualCenterWithName(String lcid, String companyName) {
        Intent intent = new Intent();
        intent.setAction("refresh_individualcenter");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("lcid", lcid);
        intent.putExtra("companyName", companyName);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Note the third extra's key is "isScanFrom_child" with an underscore, unlike the camel-case
     * parameter name.
     */
    public static void sendOperateImageCard(int operateFlag, int isScanFrom, int isScanFromChild) {
        Intent intent = new Intent();
        intent.setAction("OperateImageCard");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("operateFlag", operateFlag);
        intent.putExtra("isScanFrom", isScanFrom);
        intent.putExtra("isScanFrom_child", isScanFromChild);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Shares its action with sendScanQrFailWithMaddFlag; since no "flagRequest" is set here, a
     * receiver's getIntExtra returns whatever default it supplies.
     */
    public static void sendScanQrFailWithMadd() {
        Intent intent = new Intent();
        intent.setAction("ScanQRFailWithMADD");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendScanQrFailWithMaddFlag(int flagRequest) {
        Intent intent = new Intent();
        intent.setAction("ScanQRFailWithMADD");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("flagRequest", flagRequest);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The card is attached under "CardInfoNew" with a capital C, while sendDelCardRecord uses
     * "cardInfoNew"; extra keys are case-sensitive.
     */
    public static void sendScanQrSuccess(CardInfoNew cardNew, int flagRequest) {

        Intent intent_scan = new Intent();
        intent_scan.putExtra("CardInfoNew", cardNew);
        intent_scan.putExtra("flagRequest", flagRequest);
        intent_scan.setAction("ScanQRSucess");
        intent_scan.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent_scan);
    }

    /**
     * Builds exactly the same broadcast as sendRefreshCardInfo.
     */
    public static void sendRefreshCardInfoCopy() {
        Intent intent = new Intent();
        intent.setAction("REFRESH_CARD_INFO");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshCardInfoNew() {
        Intent intent = new Intent();
        intent.setAction("REFRESH_CARD_INFO_NEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Attaches the card under the lower-case key "cardInfoNew".
     */
    public static void sendDelCardRecord(CardInfoNew cardInfoNew) {
        Intent sendIntent = new Intent();
        sendIntent.putExtra("cardInfoNew", cardInfoNew);
        sendIntent.setAction("del_card_record");
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(sendIntent);
    }

    /**
     * Shares "refresh_focus" with sendRefreshFocusInfo; this variant carries no "focusInfo" extra,
     * so getStringExtra returns null for it.
     */
    public static void sendRefreshFocus() {
        Intent intent = new Intent();
        intent.setAction("refresh_focus");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshSetting() {
        Intent intent = new Intent();
        intent.setAction("REFRESH_SETTING");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshIKnow() {
        Intent intent = new Intent();
        intent.setAction("refresh_i_konw");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The flag is a boolean extra under "isrequest", read with getBooleanExtra.
     */
    public static void sendRefreshAttentionList(boolean isrequest) {
        Intent intent = new Intent();
        intent.putExtra("isrequest", isrequest);
        intent.setAction("action_refresh_attention_list");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshAttentionListData(String lcid, String collectId) {
        Intent intent = new Intent();
        intent.setAction("action_refresh_attention_list_data");
        intent.putExtra("lcid", lcid);
        intent.putExtra("collect_id", collectId);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendRefreshAttentionViewpagerData(String lcid, String collectId) {
        Intent intent = new Intent();
        intent.setAction("action_refresh_attention_viewpager_data");
        intent.putExtra("lcid", lcid);
        intent.putExtra("collect_id", collectId);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendMsgReceived() {
        Intent msgIntent = new Intent();
        msgIntent.setAction("MSGRECEIVED");
        msgIntent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(msgIntent);
    }

    /**
     * The new count is an int extra under "count".
     */
    public static void sendMsgCountChange(int count) {
        Intent msgIntent = new Intent();
        msgIntent.setAction("MSGCOUNTCHANGE");
        msgIntent.addCategory(Intent.CATEGORY_DEFAULT);
        msgIntent.putExtra("count", count);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(msgIntent);
    }

    /**
     * Sends the action "VistorRefresh", spelled as written here, which receivers must match
     * exactly.
     */
    public static void sendVisitorRefresh() {
        Intent intent = new Intent();
        intent.setAction("VistorRefresh");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Builds exactly the same broadcast as sendVisitorRefresh.
     */
    public static void sendVisitorRefreshAgain() {
        Intent intent = new Intent();
        intent.setAction("VistorRefresh");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * "istop" is an int here, while sendAttentionListIsTop uses the same key with a String value;
     * receivers must read each with the matching getter.
     */
    public static void sendIstop(int istop) {
        Intent intent = new Intent();
        intent.setAction("istop");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("istop", istop);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Sends the int extra "isclear" on the action "attention_clearhistory".
     */
    public static void sendAttentionClearHistory(int isclear) {
        Intent intent_attention_clear_history = new Intent();
        intent_attention_clear_history.setAction("attention_clearhistory");
        intent_attention_clear_history.addCategory(Intent.CATEGORY_DEFAULT);
        intent_attention_clear_history.putExtra("isclear", isclear);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent_attention_clear_history);
    }

    /**
     *  判断存储卡是不是已挂载
     */
    public static boolean isExternalStorageMounted() {
        // Compares the storage state string to MEDIA_MOUNTED, so a card mounted read-only reports
        // a different state and yields false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Reads the logical density factor from the context's resources; the fresh DisplayMetrics is
     * replaced by the resources' own instance before use.
     */
    private static float getDensity(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    /**
     *  像素转dp
     */
    public static int pxToDp(Context context, float pxValue) {
        float density = getDensity(context);
        // Adding 0.5 before the int cast rounds positive results to the nearest integer; example:
        // 100 px at density 3.0 gives 33.33 + 0.5, truncated to 33. Negative inputs are truncated
        // toward zero, so rounding is not symmetric for them.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     *  dp转像素
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = getDensity(context);
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     *  获取手机设备的基本信息
     */
    public static String getDeviceInfoJson(Context context) {
        // Stays null when any step throws, so callers must handle a null result.
        String result = null;
        try {
            JSONObject jd = new JSONObject();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device ID can throw a SecurityException without phone-state permission,
            // which the catch below turns into a null result.
            String device_id = telephonyManager.getDeviceId();

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();
            String mac = wifiinfo.getMacAddress();
            jd.put("mac", mac);

            // Falls back in order: telephony device ID, then Wi-Fi MAC, then
            // Settings.Secure.ANDROID_ID, taking the first non-empty value.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            jd.put("device_id", device_id);

            result = jd.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     *  包装HTML字符串
     */
    public static String wrapHtml(String bodyHtml) {
        // A null bodyHtml is appended by StringBuilder as the text "null", giving
        // "<html>null</html>".
        StringBuilder sb = new StringBuilder();
        sb.append("<html>").append(bodyHtml).append("</html>");
        return sb.toString();
    }

    /**
     *  获取listview整体高度
     */
    public static int getListViewHeight(ListView listView) {
        // 获取ListView对应的
        // Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Stays 0 when the ListView has no adapter.
        int totalHeight = 0;
        if (listAdapter != null) {
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // Unspecified width and height specs let each row report its natural size without
                // any parent constraint.
                listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED)); // 计算子项View的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            // Adds one divider between each pair of rows; example: three rows of 40 px with a 2 px
            // divider give 120 + 2 × 2 = 124.
            totalHeight = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        }
        return totalHeight;
    }

    /**
     *  设置ListView的高度等于所有item的高度之和
     */
    public static void setListViewHeightToContent(ListView listView) {

        // Does nothing when the ListView or its adapter is null.
        if (listView != null) {

            ListAdapter adapter = listView.getAdapter();

            if (adapter != null) {
                int totalHeight = 0;
                for (int i = 0, len = adapter.getCount(); i < len; i++) {
                    View itemView = adapter.getView(i, null, listView);
                    // MeasureSpec.UNSPECIFIED has the value 0, so passing it directly is the same
                    // spec as makeMeasureSpec(0, UNSPECIFIED) in getListViewHeight.
                    itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += itemView.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // Same sum as getListViewHeight, rows plus dividers between them, written into the
                // layout params so the list is laid out at full content height.
                params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
                // Setting the params again, even though the same object was changed, triggers a
                // new layout pass with the new height.
                listView.setLayoutParams(params);
            }
        }
    }

    /**
     * 以最省内存的方式读取本地或者raw 下面的是图片读取
     */
    public static Bitmap decodeRawBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel with no alpha, against four for ARGB_8888; a 1000 ×
        // 1000 image takes about 2 MB instead of 4 MB.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // BitmapFactory returns null when the stream cannot be decoded, so callers must handle a
        // null Bitmap.
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Returns true when the top activity's fully qualified class name begins with this app's
     * package name, and false when either value is null.
     */
    public static boolean isAppOnTop(Context context) {

        String packageName = getPackageName(context);
        String topActivityClassName = getTopActivityClassName(context);
        System.out.println("packageName=" + packageName + ",topActivityClassName="
                           + topActivityClassName);
        if (packageName != null && topActivityClassName != null
            && topActivityClassName.startsWith(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = null;
        // Asks for at most one task; the first entry is the most recent, whose topActivity is the
        // activity currently in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(1);
        if (runningTaskInfoList != null) {
            runningTaskInfo = runningTaskInfoList.get(0);
            return runningTaskInfo.topActivity.getClassName();
        }
        return null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Uses the "refresh_focus" action shared with sendRefreshFocus, adding the string extra
     * "focusInfo".
     */
    public static void sendRefreshFocusInfo(String focusInfo) {
        Intent intent = new Intent();
        intent.setAction("refresh_focus");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("focusInfo", focusInfo);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    public static void sendAttentionListIsRead(String lcid) {
        Intent intent = new Intent();
        intent.setAction("action_refresh_attention_list_isread");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("lcid", lcid);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The top flag is a String under "istop", unlike the int value that sendIstop sends under the
     * same key.
     */
    public static void sendAttentionListIsTop(String lcid, String isTop) {
        Intent intent = new Intent();
        intent.setAction("action_refresh_attention_list_istop");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("lcid", lcid);
        intent.putExtra("istop", isTop);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The action contains a double underscore after "attention", which receivers must match
     * exactly.
     */
    public static void sendAttentionRefreshTab() {
        Intent intent = new Intent();
        intent.setAction("attention__refresh_attention_tab");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Shares "biaoqian_add_edit" with sendBiaoqianAddEdit; a receiver tells them apart by whether
     * "biaoqianlist" or "data" is present. The cast to Serializable throws ClassCastException at
     * runtime if the list's implementation is not Serializable.
     */
    public static void sendBiaoqianAddEditList(List<SimpleCompnayInfo> biaoqianList) {
        Intent intent = new Intent();
        intent.setAction("biaoqian_add_edit");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("biaoqianlist", (Serializable) biaoqianList);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * The single company is attached under "data", which requires SimpleCompnayInfo to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    public static void sendBiaoqianAddEdit(SimpleCompnayInfo company) {
        Intent intent = new Intent();
        intent.setAction("biaoqian_add_edit");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("data", company);
        FenneTixApplication.getLocalBroadcastManager().sendBroadcast(intent);
    }

}
