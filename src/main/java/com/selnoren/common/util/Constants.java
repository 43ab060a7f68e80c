/*
 * Holds shared constants: storage paths, image sizes, preference names and keys, and separator
 * strings. Every path is built when the class is first loaded, from the package name and storage
 * directories reached through LibApp. LibApp.get() must therefore already return the application
 * by then, or class initialization fails. Directory constants under ROOT_PATH end with a slash, so
 * a file name can be appended directly.
 */
package com.selnoren.common.util;

import android.os.Environment;

import com.selnoren.common.LibApp;

public class Constants {
	
	public static final String FLAG = "flag";
	public static final String NEEDCOMPILE = "bNeedCompile";

	/**
	 * Digest of the package name from Sha1Tool, used as the app's folder name under external
	 * storage.
	 */
	public static final String sha1PackageName =  Sha1Tool.get().SHA1(LibApp.get().getPackageName());
	public static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * For example, if SDCARD is "/sdcard", this is "/sdcard/<digest>" and PIC_PATH_IN_SDCARD is
	 * "/sdcard/<digest>/pic/".
	 */
	public static final String ROOT_PATH = SDCARD + "/" + sha1PackageName;
	// 缓存到SDCARD的缩略图的路径
	public static final String PIC_PATH_IN_SDCARD = ROOT_PATH + "/pic/";
	
	// 缓存到SDCARD的原始图的路径
	public static final String PIC_PATH_IN_SDCARD_RAW = ROOT_PATH + "/bigPic/";
	
	/**
	 * Lives in the app's private files directory, not under ROOT_PATH, so it does not depend on
	 * external storage being mounted.
	 */
	public static final String RECOG_DATA_PATH = LibApp.get().getFilesDir().getAbsolutePath() + "/data.db";
	//缓存参考图数据
	public static final String REFPIC_PATH_IN_SDCARD = ROOT_PATH + "/media/pic/ref/";
	//缓存名片头像数据
	public static final String HEADPIC_PATH_IN_SDCARD = ROOT_PATH + "/media/pic/head/";
	public static final String FRONTPIC_PATH_IN_SDCARD = ROOT_PATH + "/media/pic/front/";
	public static final String BACKPIC_PATH_IN_SDCARD = ROOT_PATH + "/media/pic/back/";
	//缓存联系人数据
	public static final String VCF_PATH_IN_SDCARD = ROOT_PATH + "/vcf/";
	
    /**
     * These are bare names with a leading dot, not full paths; a leading dot hides the entry in
     * ordinary Unix-style listings.
     */
    public static final String PIC_TEMP_PATH_IN_SDCARD = ".temp_pic";
    public static final String PIC_TEMP_PATH_IN_SDCARD_RAW = ".temp_pic_raw";
	public static final int IMG_QUALITY = 100;
	/**
	 * 640 by 384 gives a 5:3 aspect ratio.
	 */
	public static final int ENHANCED_PIC_WIDTH = 640;
	public static final int ENHANCED_PIC_HEIGHT = 384;
	
	public static final String LOGIN_STATE = "login_state";
	public static final String LOGIN_ACCOUNT_NAME = "login_account_name";
	public static final String LOGIN_TOKEN = "login_token";
	public static final String LOGIN_UUID = "login_uuid";
	public static final String LOGIN_STATE_IN = "login_state_in";
	public static final String LOGIN_STATE_OUT = "login_state_out";
	
	public static final String KEY_ACTIVATE_RESULT = "com.selnoren.scanner.activate_code";
	public static final String KEY_ACCOUNTS = "com.selnoren.scanner.account_name";
	public static final String KEY_KOK_GROUPS = "com.selnoren.scanner.kok_groups";
	//拍照设置键值
	public static final String KEY_PHOTOGRAPH = "selnoren_photograph";
	//照片保存设置键值
	public static final String KEY_SAVE_PIC = "selnoren_save_pic";
	//是否开启“语音播音”功能
	public static final String KEY_OPEN_TTS = "open_tts";
	//语音播报“号码”、“网址”等语音提示功能
	public static final String TTS_NUM_ONLY = "tts_num_only";
	public static final String MAIN_ACTIVITY_FIRSTTIME = "main_activity_firsttime";
	public static final String PREVIEW_ACTIVITY_FIRSTTIME = "preview_activity_firsttime";
	public static final String PRESS_SHARE_FIRSTTIME = "press_share_firsttime";
	public static final String FROM_WX_FIRSTTIME = "from_wx_firsttime";
	public static final String CONTACT_PERSON_DRAG_FIRSTTIME = "contact_person_drag_firsttime";
	public static final String CONTACT_PERSON_DOUBLE_CLICK_FIRSTTIME = "contact_person_double_click_firsttime";
	public static final String EMPTY_TEXT = "com_selnoren_scanner_null_text";
	//联系人缓存文件
	public static final String MY_CARD = "mycard";
	//首次保存
	public static final String IS_FIRST_SAVE = "is_first_save";
	public static final String ENTER_KOK_FIRSTTIME = "enter_kok_firsttime";
	//最后登录邮箱
	public static final String LAST_EMAIL = "last_email";
	
	/**
	 * 多条邮箱分割代码
	 */
	public static final String SEPERATOR_ACCOUNT_ACCOUNT = "selnoren_seperate_account&account\n";
	
	/**
	 * 邮箱+分组分割代码
	 */
	public static final String SEPERATOR_ACCOUNT_GROUP = "selnoren_seperate_account&group";
	
	/**
	 * Separators are long marker strings so they are unlikely to occur inside the names being
	 * joined; splitting must use exactly the string that was used to join.
	 */
	public static final String SEPERATOR_GROUP_GROUP = "selnoren_seperate_group&group";
	
	public static final String SEPERATOR_GROUP_NAME_ID = "selnoren_seperate_group_name&id";
	
	public static final String SEPERATOR_ACCOUNT_APP_NAME = "selnoren_seperate_account_app&name";
	
	//STORE LOCAL DATA CACHE
	public static final String CONTACT_FIEID_NAME = "fieldName";
	/**
	 * Stored field names don't always match the constant names: REGION is written under
	 * "fieldProvince" and CITY under "fieldCITY", so readers must go through these constants.
	 */
	public static final String CONTACT_FIEID_JOBTITLE = "fieldJobtitle";
	public static final String CONTACT_FIEID_COMPANY = "fieldCompany";
	public static final String CONTACT_FIEID_REGION = "fieldProvince";
	public static final String CONTACT_FIEID_CITY = "fieldCITY";
	public static final String CONTACT_FIEID_STREET = "fieldStreet";
	public static final String CONTACT_FIEID_POSTCODE = "fieldPostcode";
	public static final String CONTACT_FIEID_TYPE = "fieldType";
	public static final String CONTACT_REVISION = "contact_revision";
	public static final String GROUP_REVISIION = "group_revision";
	public static final String USED_INFO = "usedinfo";
	public static final String EMAIL_HISTORY = "email_history";
	public static final String KEY_POSITION_TYPES = "selnoren_position_types";
	public static final String KEY_ADDRESS_TYPES = "selnoren_address_types";
	public static final String KEY_EMAIL_TYPES = "selnoren_email_types";
	public static final String KEY_PHONE_TYPES = "selnoren_phone_types";
	public static final String KEY_ORG_TYPES = "selnoren_org_types";
	public static final String KEY_WEBSITE_TYPES = "selnoren_website_types";
	public static final String KEY_IM_TYPES = "selnoren_im_types";
	public static final String FLASH_MODE = "flash_mode";
	
	public static final String USC_KEY = "YOUR_USC_APP_KEY";
	
	/**
	 * Two distinct names, so data stored under one is kept apart from data stored under the other.
	 */
	public static final String NAME_SP = "my_preference";
	public static final String PREFERENCE_NAME = "selnoren_setting";
	public static final String PREF_KEY_FIRSTTIME = "firsttime";


}
