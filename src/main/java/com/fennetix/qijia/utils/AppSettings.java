/*
 * Typed getters and setters over the app's default SharedPreferences, reached through
 * SharedPrefsUtil, for login state, first-run and guide flags, cached server responses and a
 * locally kept list of saved card ids. Simple values map one key to one read and one write. Object
 * values are stored as JSON strings and parsed back on read, and most of those getters return null
 * when nothing is stored. The card-list methods each read the whole JSON array, change it in
 * memory and write all of it back. The remembered password goes through AesCrypto on both write
 * and read.
 */
package com.fennetix.qijia.utils;

import android.text.TextUtils;

import com.fennetix.qijia.business.login.bean.LoginResponse;
import com.fennetix.qijia.business.qijia.bean.CityModel;
import com.fennetix.qijia.business.qijia.bean.FocusInfosResponse;
import com.fennetix.qijia.business.qijia.bean.HomeFocusDataResponse;
import com.fennetix.qijia.business.qijia.bean.HyResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppSettings {
	private static String FIRST_OPEN_KEY = "is_first_open_1.7.6";
	private static String REMEMBER_ACCOUNT_KEY = "rememberAccount";
	private static String REMEMBER_PHONE_KEY = "remember_phone";
	private static final String REMEMBER_PASSWORD_KEY = "remember_password";
	private static String AUTO_LOGIN_KEY = "IsAutoLogin";
	private static String DOWNLOAD_ID_KEY = "DownLoadID";
	private static String COMPANY_KEY = "";
	private static String SECRET_KEY = "";
	private static String LOCAL_CARD_KEY = "local_shared_card";
	private static String FIRST_INTO_PAGE_KEY = "is_first_into_page";
	private static String FIRST_INTO_ATTENTION_KEY = "is_first_into_attention";
	private static String GUIDE_FIRST_ATTENTION_KEY = "guide_is_first_into_attention";
	private static String GUIDE_FIRST_TOP_KEY = "guide_is_first_into_top";
	private static String GUIDE_FIRST_COMPANY_DETAIL_KEY = "guide_is_first_into_companydetail";
	
	private static String IS_VISITOR_KEY = "ISVISITOR";
	
	/**
	 * Int flags like this one read back as 0 until something is written, because
	 * SharedPrefsUtil.getInt falls back to 0.
	 */
	public static void setFirstIntoPage(int firstIntoPage){
		SharedPrefsUtil.putInt(FIRST_INTO_PAGE_KEY, firstIntoPage);
	}
	public static int getFirstIntoPage(){
		return SharedPrefsUtil.getInt(FIRST_INTO_PAGE_KEY);
	}
	
	public static int getFirstOpenVersion(){
		return SharedPrefsUtil.getInt(FIRST_OPEN_KEY);
	}
	
	public static void setFirstOpenVersion(int versionNum){
		SharedPrefsUtil.putInt(FIRST_OPEN_KEY, versionNum);
	}
	public static void setGuideCompanyDetailShown(int guideShown){
		SharedPrefsUtil.putInt(GUIDE_FIRST_COMPANY_DETAIL_KEY, guideShown);
	}
	public static int getGuideCompanyDetailShown(){
		return SharedPrefsUtil.getInt(GUIDE_FIRST_COMPANY_DETAIL_KEY);
	}	
	public static void setGuideAttentionShown(int guideShown){
		SharedPrefsUtil.putInt(GUIDE_FIRST_ATTENTION_KEY, guideShown);
	}
	public static int getGuideAttentionShown(){
		return SharedPrefsUtil.getInt(GUIDE_FIRST_ATTENTION_KEY);
	}	
	
	public static void setGuideTopShown(int guideShown){
		SharedPrefsUtil.putInt(GUIDE_FIRST_TOP_KEY, guideShown);
	}
	public static int getGuideTopShown(){
		return SharedPrefsUtil.getInt(GUIDE_FIRST_TOP_KEY);
	}	
	
	/**
	 * Falls back to true when the key was never written, so a fresh install starts with
	 * remember-account on.
	 */
	public static boolean isRememberAccount(){
		return SharedPrefsUtil.getBoolean(REMEMBER_ACCOUNT_KEY, true); 
	}
	
	public static void setRememberAccount(boolean rememberAccount){
		SharedPrefsUtil.putBoolean(REMEMBER_ACCOUNT_KEY, rememberAccount); 
	}

	/**
	 * Also falls back to true, so before setVisitor is first called the user counts as a visitor.
	 */
	public static boolean isVisitor(){
		return SharedPrefsUtil.getBoolean(IS_VISITOR_KEY, true); 
	}
	
	public static void setVisitor(boolean isVisitor){
		SharedPrefsUtil.putBoolean(IS_VISITOR_KEY, isVisitor); 
	}
	
	public static void setAttentionFirst(int attentionFirst){
		SharedPrefsUtil.putInt(FIRST_INTO_ATTENTION_KEY, attentionFirst);
	}
	
	public static int getAttentionFirst(){
		return SharedPrefsUtil.getInt(FIRST_INTO_ATTENTION_KEY);
	}

	public static String getRememberPhone(){
		return SharedPrefsUtil.getStringOrDefault(REMEMBER_PHONE_KEY, "");
	}

	/**
	 * Reads the stored ciphertext, or "" if none, and decrypts it. If decryption throws, the stack
	 * trace is printed and the stored string is returned unchanged.
	 */
	public static String getRememberPassword(){
		String password = SharedPrefsUtil.getStringOrDefault(REMEMBER_PASSWORD_KEY, "");
		try {
			password = AesCrypto.decryptAes(SECRET_KEY, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return password;
	}
	public static void setRememberPhone(String remember_phone){
		SharedPrefsUtil.putString(REMEMBER_PHONE_KEY, remember_phone);
	}
	/**
	 * The argument is replaced only when encryption succeeds. If encryptAes throws, the argument
	 * is stored as it was passed in.
	 */
	public static void setRememberPassword(String remember_password){
		try {
			remember_password = AesCrypto.encryptAes(SECRET_KEY, remember_password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPrefsUtil.putString(REMEMBER_PASSWORD_KEY, remember_password);
	}
	
	/**
	 * Falls back to true when never written, like the other boolean flags here.
	 */
	public static boolean isAutoLogin(){
		return SharedPrefsUtil.getBoolean(AUTO_LOGIN_KEY, true); 
	}
	public static void setAutoLogin(boolean autoLogin){
		SharedPrefsUtil.putBoolean(AUTO_LOGIN_KEY, autoLogin); 
	}	
	/**
	 * Returns 0 until setDownloadId has stored a value.
	 */
	public static long getDownloadId(){
		return SharedPrefsUtil.getLong(DOWNLOAD_ID_KEY);
	}
	public static void setDownloadId(long downloadId){
		SharedPrefsUtil.putLong(DOWNLOAD_ID_KEY, downloadId);
	}
	public static void setCompanyKey(String companyKey){
		SharedPrefsUtil.putString(COMPANY_KEY, companyKey);
	}
	public static String getCompanyKey(){
		return SharedPrefsUtil.getString(COMPANY_KEY);
	}
	public static void setEmptyKeyValue(String emptyValue){
		SharedPrefsUtil.putString("", emptyValue);
	}
	public static String getEmptyKeyValue(){
		return SharedPrefsUtil.getString("");
	}
	/**
	 * Name and qq are read back with getStringOrDefault, so callers get "" rather than null when
	 * unset.
	 */
	public static void setUserName(String name){
		SharedPrefsUtil.putString("name", name);
	}
	public static String getUserName(){
		return SharedPrefsUtil.getStringOrDefault("name", "");
	}
	
	public static void setUserQq(String qqNum){
		SharedPrefsUtil.putString("qq", qqNum);
	}
	public static String getUserQq(){
		return SharedPrefsUtil.getStringOrDefault("qq", "");
	}
	
	/**
	 * Falls back to true, so with nothing stored the caller is told to fetch zone data.
	 */
	public static boolean isNeedGetZoneData(){
		return SharedPrefsUtil.getBoolean("isNeedGetZoneData", true);
	}
	public static void setNeedGetZoneData(boolean isNeed){
		SharedPrefsUtil.putBoolean("isNeedGetZoneData", isNeed);
	}
	/**
	 * Any flag name that was never set reads as true, so callers must store false explicitly to
	 * turn a flag off.
	 */
	public static boolean isFlagSet(String flagName){
		return SharedPrefsUtil.getBoolean(flagName, true);
	}
	public static void setFlag(String flagName, boolean value){
		SharedPrefsUtil.putBoolean(flagName, value);
	}
	
	/**
	 * 收藏名片的id数组json
	 */
	public static String getLocalSharedCard(){//名片中心的本地存储
			return SharedPrefsUtil.getString(LOCAL_CARD_KEY);
	}
	
	/**
	 * 保存收藏名片的id数组json
	 */
	public static void setLocalSharedCard(String cardIDData){
			SharedPrefsUtil.putString(LOCAL_CARD_KEY, cardIDData);
	}
	
	/**
	 * 添加新名片其id到收藏列表
	 */
	public static void addSharedCard(String cardID){//收藏名片
		// Duplicates are skipped. With stored ["a","b"], adding "b" leaves ["a","b"] and adding
		// "c" gives ["a","b","c"]. With nothing stored, a one-element list is written.
		String currentListJson = getLocalSharedCard();
		if(!TextUtils.isEmpty(currentListJson)){
			ArrayList<String> currentList = JsonUtils.gson.fromJson(currentListJson, new StringListQueryToken().getType());
			if(!currentList.contains(cardID)){
				currentList.add(cardID);
			}
			String newListJson = JsonUtils.toJson(currentList);
			setLocalSharedCard(newListJson);
		}else{
			List<String> newList = new ArrayList<String>();
			newList.add(cardID);
			String newListJson = JsonUtils.toJson(newList);
			setLocalSharedCard(newListJson);
		}
	}
	/**
	 * 删除名片id
	 */
	public static void removeSharedCard(String cardID){//删除收藏名片
			// Only the first entry equal to cardID is removed before the loop breaks:
			// ["a","b","a"] minus "a" gives ["b","a"]. cardID must not be null, since equals is
			// called on it. With nothing stored, nothing is written.
			String currentListJson = getLocalSharedCard();
			ArrayList<String> currentList = null;
			if(!TextUtils.isEmpty(currentListJson)){
				currentList = JsonUtils.gson.fromJson(currentListJson, new StringListRemoveToken().getType());
				Iterator<String> iterator = currentList.iterator(); 
				while(iterator.hasNext()){
					String currentCard = iterator.next();
					if(cardID.equals(currentCard)){
						iterator.remove();
						break;
					}
				}
				String newListJson = JsonUtils.toJson(currentList);
				setLocalSharedCard(newListJson);
			}else{
				return ; //无数据
			}
	}
	/**
	 * 获得名片id列表
	 */
	public static ArrayList<String> getSharedCards(){//获得名片缓存
		// Returns null, not an empty list, when the stored string is null or empty. Callers must
		// check for null before iterating.
		ArrayList<String> savedList = null;
		String listJson = getLocalSharedCard();
		if(!TextUtils.isEmpty(listJson)){
			savedList = JsonUtils.gson.fromJson(listJson, new StringListReadToken().getType());
		}else{
			return null;
		}
		return savedList;
	}
	
	/**
	 * 清空列表
	 */
	public static void clearSharedCards(){
			// Writes the serialized empty list back rather than removing the key. With nothing
			// stored, the method returns without writing.
			String currentListJson = getLocalSharedCard();
			if(!TextUtils.isEmpty(currentListJson)){
				ArrayList<String> currentList = JsonUtils.gson.fromJson(currentListJson, new StringListClearToken().getType());
				currentList.clear();
				String newJson = JsonUtils.toJson(currentList);
				setLocalSharedCard(newJson);
			}else{
				return ;//无数据不作改动
			}
	}

	/**
	 * The Integer is unboxed for putInt, so passing null throws NullPointerException.
	 */
	public static void setUnreadMsgCount(Integer count){
		SharedPrefsUtil.putInt("UNREADMSGCOUNT", count);
	}
	
	public static int getUnreadMsgCount(){
		return SharedPrefsUtil.getInt("UNREADMSGCOUNT");
	}
	
	/**
	 * 用户信息
	 * @param userinfo
	 */
	public static void setUserInfo(LoginResponse.UserInfo userinfo){
		// A null user is stored as "", which getUserInfo treats as absent and turns into null.
		if(userinfo == null){
			SharedPrefsUtil.putString("userInfo", "");
			return;
		}
		String userInfoString = JsonUtils.toJson(userinfo);
		SharedPrefsUtil.putString("userInfo", userInfoString);
	}
	/**
	 * 返回用户信息
	 */
	public static LoginResponse.UserInfo getUserInfo(){
		// Returns null when the key is missing or holds "", otherwise the JSON parsed back into a
		// UserInfo.
		String userinfoString = SharedPrefsUtil.getString("userInfo");
		LoginResponse.UserInfo userinfo = null;
		if(!TextUtils.isEmpty(userinfoString)){
			userinfo = JsonUtils.fromJson(userinfoString, LoginResponse.UserInfo.class);
		}
		return userinfo;
	}
	/**
	 * 收藏信息,一条收藏
	 */
	public static void setFocusInfo(String infos){
		// Stores the caller's JSON text as given; getFocusInfo parses it into a
		// FocusInfosResponseBody.
		SharedPrefsUtil.putString("focusInfo", infos);
	}
	/**
	 * 收藏信息,返回收藏
	 */
	public static FocusInfosResponse.FocusInfosResponseBody getFocusInfo(){
		// Returns null when nothing was stored.
		String infos = SharedPrefsUtil.getStringOrDefault("focusInfo", "");
		FocusInfosResponse.FocusInfosResponseBody info = null;
		if(!TextUtils.isEmpty(infos)){
			info = JsonUtils.fromJson(infos, FocusInfosResponse.FocusInfosResponseBody.class);
		}
		return info;
	}
	
	/**
	 * 收藏信息,缓存收藏列表
	 */
	public static void setFocusInfos(String infos){
		// Stores raw JSON that getFocusInfos later parses into a HomeFocusDataResponseBody.
		SharedPrefsUtil.putString("focusInfos", infos);
	}
	/**
	 * 收藏信息,返回收藏
	 */
	public static HomeFocusDataResponse.HomeFocusDataResponseBody getFocusInfos(){
		String infos = SharedPrefsUtil.getStringOrDefault("focusInfos", "");
		HomeFocusDataResponse.HomeFocusDataResponseBody info = null;
		if(!TextUtils.isEmpty(infos)){
			info = JsonUtils.fromJson(infos, HomeFocusDataResponse.HomeFocusDataResponseBody.class);
		}
		return info;
	}
	
	/**
	 * Stores raw JSON that getHyList parses into a HyResponse, returning null when unset.
	 */
	public static void setHyList(String hyList){
		SharedPrefsUtil.putString("HyList", hyList);
	}
	
	public static HyResponse getHyList(){
		String hyList = SharedPrefsUtil.getStringOrDefault("HyList", "");
		HyResponse hy = null;
		if(!TextUtils.isEmpty(hyList)){
			hy = JsonUtils.fromJson(hyList, HyResponse.class);
		}
		return hy;
	}
	
	public static void setCityList(List<CityModel> cityList){
		SharedPrefsUtil.putString("cityList", JsonUtils.toJson(cityList));
	}
	/**
	 * There is no empty check here. With the key missing, getString gives null and Gson.fromJson
	 * returns null for null input. CityListTypeToken supplies the ArrayList<CityModel> element
	 * type.
	 */
	public static ArrayList<CityModel> getCityList(){
		String cityListString = SharedPrefsUtil.getString("cityList");
		Gson gson = new Gson();
		return gson.fromJson(cityListString,  new CityListTypeToken().getType());
	}
	
	/**
	 * Stored as a long that reads back as 0 until set.
	 */
	public static void setLastSaveTime(long timeStamp){
		SharedPrefsUtil.putLong("lastSaveTime", timeStamp);
	}
	
	public static long getLastSaveTime(){
		return SharedPrefsUtil.getLong("lastSaveTime");
	}
	
	/**
	 * Option levels and types, plus on/off pairs in which every OFF is 0 and every ON is 1.
	 */
	public static final int OPTION_LEVEL_TWO = 2;
	public static final int OPTION_LEVEL_THREE = 3;
	public static final int OPTION_TYPE_ONE = 1;
	public static final int OPTION_TYPE_TWO = 2;
	public static final int OPTION_FIRST_OFF = 0;
	public static final int OPTION_FIRST_ON = 1;
	public static final int OPTION_SECOND_OFF = 0;
	public static final int OPTION_SECOND_ON = 1;
	public static final int OPTION_THIRD_OFF = 0;
	public static final int OPTION_THIRD_ON = 1;
	public static final int OPTION_FOURTH_OFF = 0;
	public static final int OPTION_FOURTH_ON = 1;
}
