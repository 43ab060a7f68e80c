/*
 * Base activity that subclasses extend. onCreate restores fields marked with the nested
 * SaveWithActivity annotation, fills in a default page name, registers the activity with
 * ActivityStackManager, and then calls the abstract initViews, initData and initListeners in that
 * order. It tracks a current SuperBaseFragment, taken from the last attached fragment or from the
 * top of the back stack, and forwards pause, resume and key events to it. onActivityResult
 * dispatches the results of cropping, photo picking, card recognition and QR scanning. Scanned
 * text is parsed by prefix into a CardInfoNew and passed to Utils. The class also provides toast
 * shortcuts and one reusable progress dialog.
 */
package com.fennetix.qijia.framework.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.fennetix.qijia.application.ActivityStackManager;
import com.fennetix.qijia.business.businesscardholder.activity.CutAvatarActivity;
import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment;
import com.fennetix.qijia.business.mine.fragment.FeedbackFragment;
import com.fennetix.qijia.business.mine.fragment.PersonalCenterFragment1;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.utils.ToastUtil;
import com.fennetix.qijia.utils.Utils;
import com.google.zxing.client.android.CaptureActivity;
import com.selnoren.common.DataTruck;
import com.selnoren.common.util.ContactData;
import com.selnoren.common.util.Item;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activity的基类
 */

public abstract class SuperBaseActivity extends FragmentActivity {

	/**pageName等于该值时，不自动生成页面名*/
	public static final String DELAY_SET_PAGE_NAME = "DELAY_SET_PAGE_NAME";
	private static final String TAG = SuperBaseActivity.class.getName();
	/**页面名，子类要求尽量设置该值＊*/
	protected String pageName;
	/**
	 * The single dialog managed by the show and dismiss helpers. Each show call replaces it, and
	 * dismissProgressDialog sets it to null so the next show builds a fresh one.
	 */
	private ProgressDialog progressDialog;

	/**放在Activity中的Fragment对象*/
	protected SuperBaseFragment currentFragment;

	/**标记该Activity是否已被销毁 */
	public boolean destroyedFlag = false;

	/** 图片路径**/
	private String selectedImagePath;

	/**扫描二维码返回的结果码*/
	private final int scanResultCode = 1002;  //不需修改
	/**
	 * Result code for a failed scan under request 1001. onActivityResult then reads only the
	 * flagRequest extra and reports the failure through Utils.
	 */
	private final int scanFlagCode = 1003;    //不需修改
	/**
	 * Result code that asks for another scan. The returned intent is retargeted to CaptureActivity
	 * and started again under request 1001.
	 */
	private final int scanCaptureCode = 1004; //不需修改

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fields are restored after super.onCreate and before initViews and initData, so the
		// subclass hooks already see the saved values of their @SaveWithActivity fields.
		super.onCreate(savedInstanceState);
		/**
		 * 系统由于内存资源紧缺，会结束掉处于stop状态的Activity。再次启动该被结束掉的Activity时，参数
		 * savedInstanceState的值不为null，这时可以在该onCreate方法里添加处理代码恢复被保存的状态
		 */
		if (savedInstanceState != null) {
			// Values are written back by reflection before any hook runs. restoreSavedFields
			// decides which field types are read back from the Bundle.
			restoreSavedFields(savedInstanceState);
		}

		// 设置页面名称
		if (!DELAY_SET_PAGE_NAME.equals(pageName)&&TextUtils.isEmpty(pageName)) {
			// 得到当前类的名字
			pageName = getClass().getSimpleName();
			// Example: a subclass named LoginActivity with no pageName gets "LoginAct". pageName
			// has to be set before this point, for example in a field initializer, to keep a
			// custom value or the DELAY_SET_PAGE_NAME marker; setting it inside initViews is too
			// late for this step.
			pageName = pageName.replace("Activity","Act");
		}

		/* 加入Activity堆栈管理器 */
		ActivityStackManager.getInstance().addActivity(this);

		// The hooks run in this fixed order, so initData can rely on the views set up in
		// initViews, and initListeners can rely on both views and data.
		initViews();
		initData();
		initListeners();

		ActivityStackManager.getInstance().addActivity(this);

	}

	/**
	 * 在此页面只设定基本View，一般比如：setContentView...等
	 * 
	 * */
	public abstract void initViews();

	/** 在此页面只设定基本数据，一般用于：获取上一个Activity或者Fragment传递过来的数据，或者单纯为某些变量赋值... */
	public abstract void initData();

	/** 在此页面只设定基本监听 * */
	public abstract void initListeners();

	@Override
	protected void onPause() {
		super.onPause();
		// Refreshes currentFragment from the back stack before the fragment is told it is hidden.
		// With an empty back stack, the last attached fragment is used.
		getTopFragment();
		if(currentFragment!=null){
			currentFragment.onHiddenChanged(true);
		}
		// Ends the analytics page session for this activity. It is paired with
		// MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		// Each attach overwrites currentFragment. With several fragments in one activity, the most
		// recently attached SuperBaseFragment wins until getTopFragment reads the back stack;
		// fragments of other types leave it unchanged.
		if (fragment instanceof SuperBaseFragment) {
			currentFragment = (SuperBaseFragment) fragment;//这样是为了适应多个Fragment被放到同一个Activity中
		}
	}

	/**
	 * 获取当前活跃的Fragment对象
	 * @return SuperBaseFragment 回退栈顶部的Fragment
	 *
	 */
	public SuperBaseFragment getTopFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		int fragmentPosition = fragmentManager.getBackStackEntryCount();
		// Example: with three back stack entries, the entry at index 2 is read and its name is
		// used as a fragment tag. Fragments therefore have to be added to the back stack under a
		// name equal to their tag. With no entries, currentFragment is returned unchanged.
		if(fragmentPosition>0){
			FragmentManager.BackStackEntry backStackEntry=fragmentManager.getBackStackEntryAt(fragmentPosition-1);
			Fragment  fragment=	fragmentManager.findFragmentByTag(backStackEntry.getName());
			 // The cast requires the tagged fragment to be a SuperBaseFragment or null, otherwise
			 // a ClassCastException is thrown. A lookup that finds nothing sets currentFragment to
			 // null.
			 currentFragment=(SuperBaseFragment)fragment;
		}
		return currentFragment;
	}

	/**重新获取栈顶Fragment，获取不到时清空当前Fragment*/
	protected void resetCurrentFragment(){
		if(getTopFragment()==null){
			currentFragment=null;
		}
	}

	/**
	 * 在onSaveInstanceState添加自定义代码，实现对那些声明了<b>@SaveWithActivity</b> Annotation的实例变量的保存。
	 * 调用Field.setAccessible()是因为没有权限访问定义为private的变量
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// getDeclaredFields on the runtime class returns only the fields declared by that concrete
		// subclass, not inherited ones. Annotated fields in intermediate base classes are
		// therefore not saved. setAccessible lets private fields be read.
		Field[] fields = getClass().getDeclaredFields();
		Field.setAccessible(fields, true);
		for (Field f : fields) {
			Annotation[] annotations = f.getDeclaredAnnotations();
			for (Annotation a : annotations) {
				// A field is visited once per annotation it carries, but only a SaveWithActivity
				// annotation triggers a save.
				if (a instanceof SaveWithActivity) {
					try {

						Object value = f.get(this);
						// Null values are not written. On restore the key is absent, so the Bundle
						// getter's default (null, 0 or false) is assigned instead.
						if (value == null)
							continue;
						String name = f.getName();
						// Branches test the runtime class of the value in order, and the first
						// match wins. A String is stored with putString rather than
						// putCharSequence, and an object that is both Parcelable and Serializable
						// is stored as Parcelable. A value that matches no branch is silently not
						// saved.
						if (value instanceof Integer) {
							outState.putInt(name, f.getInt(this));
						} else if (value instanceof String) {
							outState.putString(name, (String) f.get(this));
						} else if (value instanceof Long) {
							outState.putLong(name, f.getLong(this));
						} else if (value instanceof Short) {
							outState.putShort(name, f.getShort(this));
						} else if (value instanceof Boolean) {
							outState.putBoolean(name, f.getBoolean(this));
						} else if (value instanceof Byte) {
							outState.putByte(name, f.getByte(this));
						} else if (value instanceof Character) {
							outState.putChar(name, f.getChar(this));
						} else if (value instanceof CharSequence) {
							outState.putCharSequence(name,
									(CharSequence) f.get(this));
						} else if (value instanceof Float) {
							outState.putFloat(name, f.getFloat(this));
						} else if (value instanceof Double) {
							outState.putDouble(name, f.getDouble(this));
						} else if (value instanceof String[]) {
							outState.putStringArray(name,
									(String[]) f.get(this));
						} else if (value instanceof Parcelable) {
							outState.putParcelable(name,
									(Parcelable) f.get(this));
						} else if (value instanceof Serializable) {
							outState.putSerializable(name,
									(Serializable) f.get(this));
						} else if (value instanceof Bundle) {
							outState.putBundle(name, (Bundle) f.get(this));
						}
					} catch (IllegalArgumentException e) {
						// Access failures are only logged; the remaining fields are still saved.
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The custom keys are written before super, which then adds the framework's own view and
		// fragment state to the same Bundle, keyed alongside the field names.
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * 这个方法用来还原实例变量声明为<b>@SaveWithActivity</b> Annotation的属性值
	 * @param savedState
	 */
	private void restoreSavedFields(Bundle savedState) {
		// Mirrors onSaveInstanceState with the same field-name keys, but chooses the branch by the
		// declared type of the field, not by a runtime value. This lets it work on fields that are
		// currently null.
		Field[] fields = getClass().getDeclaredFields();
		Field.setAccessible(fields, true);
		for (Field f : fields) {
			Annotation[] annotations = f.getDeclaredAnnotations();
			for (Annotation a : annotations) {
				if (a instanceof SaveWithActivity) {
					try {
						String name = f.getName();
						Class<?> type = f.getType();
						// Branch order matters: String is tested before Serializable, and
						// Serializable before CharSequence, Parcelable and Bundle. Any declared
						// type assignable to Serializable is read with getSerializable, while
						// primitive types reach their own typed getter. A missing key yields the
						// getter's default, for example 0 for an int.
						if (type == int.class || type == Integer.class) {
							f.setInt(this, savedState.getInt(name));
						} else if (String.class.isAssignableFrom(type)) {
							f.set(this, savedState.getString(name));
						} else if (Serializable.class.isAssignableFrom(type)) {
							f.set(this, savedState.getSerializable(name));
						} else if (type == long.class || type == Long.class) {
							f.setLong(this, savedState.getLong(name));
						} else if (type == short.class || type == Short.class) {
							f.setShort(this, savedState.getShort(name));
						} else if (type == boolean.class
								|| type == Boolean.class) {
							f.setBoolean(this, savedState.getBoolean(name));
						} else if (type == byte.class || type == Byte.class) {
							f.setByte(this, savedState.getByte(name));
						} else if (type == char.class || type == Character.class) {
							f.setChar(this, savedState.getChar(name));
						} else if (CharSequence.class.isAssignableFrom(type)) {
							f.set(this, savedState.getCharSequence(name));
						} else if (type == float.class || type == Float.class) {
							f.setFloat(this, savedState.getFloat(name));
						} else if (type == double.class || type == Double.class) {
							f.setDouble(this, savedState.getDouble(name));
						} else if (String[].class.isAssignableFrom(type)) {
							f.set(this, savedState.getStringArray(name));
						} else if (Parcelable.class.isAssignableFrom(type)) {
							f.set(this, savedState.getParcelable(name));
						} else if (Bundle.class.isAssignableFrom(type)) {
							f.set(this, savedState.getBundle(name));
						}
					} catch (IllegalArgumentException e) {
						// A failure is logged, that field keeps its current value, and the other
						// fields are still restored.
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 先交给当前Fragment的onKeyDown()处理，未消耗时再交给Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The top fragment gets the first chance at every key. Only when it returns false, or when
		// there is no current fragment, does the activity's default handling run.
		currentFragment=getTopFragment();
		boolean isEventConsumedByFragment = false;
		if(currentFragment!=null){
			isEventConsumedByFragment = currentFragment.onKeyDown(keyCode, event);
		}

		if (!isEventConsumedByFragment) {
			return super.onKeyDown(keyCode, event);
		}
		return isEventConsumedByFragment;
	}

	@Override
	protected void onDestroy() {
		/* 设置页面销毁标记 */
		destroyedFlag = true;
		// The flag is raised before super.onDestroy, so anything that checks destroyedFlag during
		// framework teardown already sees true.
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		/* 设置页面活跃标记 */
		destroyedFlag = false;
		// destroyedFlag is cleared on every resume, so it reads false for any resumed activity,
		// including one that was only paused.
		super.onResume();

		// Refreshes currentFragment from the back stack so that the fragment now on top receives
		// onPageResume, after super.onResume has run.
		getTopFragment();
		if(currentFragment!=null){
			currentFragment.onPageResume();
		}
		MobclickAgent.onResume(this);
	}

	/**
	 * 让activity能执行toast信息的方法
	 */
	public void showToast(String content){
		// The plain toast helpers call ToastUtil.showToast, with either a message string or a
		// string resource id.
		ToastUtil.showToast(this, content);
	}

	public void showAlert(String content){
		// The alert variants use ToastUtil.showCry instead of the plain toast.
		ToastUtil.showCry(this, content);
	}

	public void showToastRes(int resId){
		ToastUtil.showToast(this, resId);
	}

	public void showAlertRes(int resId){
		ToastUtil.showCry(this, resId);
	}

	public void showPrompt(String msg) {
		// showPrompt and showTip both call showSmile and behave identically, as do showPromptRes
		// and showTipRes.
		ToastUtil.showSmile(this,msg);
	}

	public void showTip(String msg){
		ToastUtil.showSmile(this,msg);
	}

	public void showPromptRes(int resId){
		ToastUtil.showSmile(this,resId);
	}

	public void showTipRes(int resId){
		// Shows the same smile toast as showPromptRes.
		ToastUtil.showSmile(this,resId);
	}

	@Override
	public void onBackPressed() {
		// With exactly one back stack entry, popping would leave an empty container, so the
		// activity finishes instead. Example: count 1 finishes, count 2 pops back to the first
		// fragment, and count 0 goes to super, which finishes because nothing can be popped.
		if(getSupportFragmentManager().getBackStackEntryCount() == 1){
			finish();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1 skips all handling below. RESULT_OK (-1) and RESULT_CANCELED (0) both
		// pass this check, so each case checks resultCode itself where that matters.
		if (resultCode != 1)
		{
			switch (requestCode)
			{
			// 个人名片裁剪完成
			case 233:
				// 233 is the request code for the personal crop started below, and 234 for the
				// enterprise crop. Completion is reported through Utils with the same code.
				Utils.sendCutSuccess(233, this);
				break;
			// 企业名片裁剪完成
			case 234:
				Utils.sendCutSuccess(234, this);
				break;
			// 名片识别结果
			case 300:
			case 301:
			case 303:
			case 304:
			case 600:
				// All recognition request codes share one handler. It reads the result from
				// DataTruck, not from the intent, and passes the request code on as the type.
				dealRecognizeCardResult(requestCode);
				break;
			// 扫描二维码
			case 1001:
				if(resultCode==scanFlagCode){
					// Failed scan: only the flagRequest extra is used, and it defaults to -1 when
					// absent. data must be non-null on this path and the two below.
					int requestCodeFlag = data.getIntExtra("flagRequest", -1);
					Utils.sendScanQrFailWithMaddFlag(requestCodeFlag);
				}else if(resultCode == scanResultCode){
					// Successful scan: the raw text and the caller's flagRequest go to
					// handleScanResult, which picks a parser by prefix.
					String scanResult = data.getStringExtra("scanQRResult");
					int requestCodeFlag = data.getIntExtra("flagRequest", -1);

					handleScanResult(scanResult, requestCodeFlag);
				}else if(resultCode == scanCaptureCode){
					// Scan again: the returned intent, extras included, is retargeted to
					// CaptureActivity and started again under 1001, so its result comes back to
					// this same case.
					data.setClass(this, CaptureActivity.class);
					startActivityForResult(data, 1001);
				}
				break;
			// 拍照个人名片
			case PersonalCenterFragment1.REQUEST_TAKE_PHOTO:
				if (resultCode == RESULT_OK)
				{
					// Unlike the album case, no image path is passed, only isFrom 1010. The crop
					// result comes back as request 233.
					Intent intentPersonal = new Intent(this,CutAvatarActivity.class);
					intentPersonal.putExtra("isFrom", 1010);
					startActivityForResult(intentPersonal, 233);
				}
				break;
			// 相册个人名片
			case PersonalCenterFragment1.REQUEST_PICK_IMAGE:
				if (resultCode == RESULT_OK && data != null)
				{
					Uri uriPersonal = data.getData();
					// The content URI is passed as a string in imagePath, with isFrom 1011. Once
					// data is non-null, data.getData() is dereferenced without a check.
					String uri = uriPersonal.toString();
					Intent cropIntent = new Intent(this,
							CutAvatarActivity.class);
					cropIntent.putExtra("imagePath", uri);
					cropIntent.putExtra("isFrom", 1011);
					startActivityForResult(cropIntent, 233);
				}
				break;
			// 拍照企业名片
			case NewInfoDetailFragment.REQUEST_CODE_TAKE_PHOTO:
				if (resultCode == RESULT_OK)
				{
					// The enterprise photo follows the personal one but uses isFrom 1013 and crop
					// request 234.
					Intent intentEnterprise = new Intent(this,CutAvatarActivity.class);
					intentEnterprise.putExtra("isFrom", 1013);
					startActivityForResult(intentEnterprise, 234);
				}
				break;
			// 相册企业名片
			case NewInfoDetailFragment.REQUEST_CODE_SELECT_IMAGE:
				if (resultCode == RESULT_OK && data != null)
				{
					Uri uri = data.getData();
					String uriString = uri.toString();
					// Enterprise album pick: the URI string goes in imagePath with isFrom 1014,
					// and the crop result returns under 234.
					Intent cropIntent = new Intent(this, CutAvatarActivity.class);
					cropIntent.putExtra("imagePath", uriString);
					cropIntent.putExtra("isFrom", 1014);
					startActivityForResult(cropIntent, 234);
				}
				break;
			// 照相
			case FeedbackFragment.REQUEST_CODE_CAMERA:
				if (resultCode == RESULT_OK)
				{
					new File(Constants.IMAGE_DIR + "image.jpg");
					// The camera result carries no path. The image is expected at the fixed file
					// IMAGE_DIR + "image.jpg", and that path is forwarded to the feedback screen.
					String path = Constants.IMAGE_DIR + "image.jpg";
					Utils.sendJumpFeedBackNew(path);
				}
				break;
			// 相册
			case FeedbackFragment.REQUEST_CODE_ALBUM:
				if (resultCode == RESULT_OK && data != null)
				{
					Uri selectedImageUri = data.getData();
					// The picked URI is resolved to a file path through the MediaStore DATA column
					// of the content resolver.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImageUri,
							proj, null, null, null);
					// A null cursor, an empty result or a missing DATA column sends nothing.
					if (cursor == null) {
						break;
					}
					int columnIndex = cursor.getColumnIndex(proj[0]);
					if (columnIndex < 0 || !cursor.moveToFirst()) {
						cursor.close();
						break;
					}
					// Only the first row is read. The cursor is closed before the path is sent on,
					// and the path is also kept in selectedImagePath.
					selectedImagePath = cursor.getString(columnIndex);
					cursor.close();
					Utils.sendJumpFeedBackNew(selectedImagePath);
				}
				break;
			// 名片识别结果
			case 3001:
			case 3013:
			case 3014:
			case 3033:
			case 3034:
				dealRecognizeCardResult(requestCode);
				break;
			case 7458:
				if(data!=null){
					// -1 is the default when the extras are missing; Utils.sendOperateImageCard is always
					// called with 0 as its first argument.
					int resultCodeFrom = data.getIntExtra("isScanFrom", -1);
					int resultCodeFromChild = data.getIntExtra("isScanFrom_child", -1);
					Utils.sendOperateImageCard(0,resultCodeFrom,resultCodeFromChild);
				}
				break;
			default:
				break;
			}
		}

	}

	/**获取二维码业务卡信息
	 * @param flagRequest 请求标志
	 */
	private void handleScanResult(String scanResult,int flagRequest) {
		// Format is chosen by prefix. "MECARD" is tested before "CARD", although "MECARD" does not
		// itself start with "CARD". An unknown prefix shows a toast and sends nothing.
		if (scanResult != null && !scanResult.equals("")) {
			CardInfoNew cardUp = null;
			if (scanResult.startsWith("MECARD")) {
				cardUp = parseMeCard(scanResult);
			}else if (scanResult.startsWith("CARD")) {
				cardUp = parseCardText(scanResult);
			}else if (scanResult.startsWith("BEGIN:VCARD")) {
				cardUp = parseVCard(scanResult);
			}else if (scanResult.startsWith("BEGIN CARD")) {
				cardUp = parseBeginCard(scanResult);
			}else {
				Toast.makeText(this, "二维码非名片信息", Toast.LENGTH_SHORT).show();
				return;
			}
			// sendScanQrSuccess runs for all four recognised prefixes, even when the parser filled
			// in nothing or, for vCard, caught an exception and returned an empty card.
			Utils.sendScanQrSuccess(cardUp,flagRequest);
		} else {
			Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**解析CARD格式的名片二维码*/
	private CardInfoNew parseCardText(String scanText) {
		CardInfoNew cardUp = new CardInfoNew();
		String cardBody = null;
		if (scanText.contains("CARD")) {
			// replace removes every "CARD:" in the text, not only the leading one.
			cardBody = scanText.replace("CARD:", "");
		}else{
			cardBody = scanText;
		}
		
		//去两个分号，改为一个
		if (cardBody.contains(";;")) {
			// One pass only: ";;;" becomes ";;", which then splits into an empty element that the
			// length check below skips.
			cardBody = cardBody.replace(";;", ";");
		}
		if(cardBody.contains("http://")){
			// Schemes are removed so that their colon does not split a URL value; the website
			// branch adds the scheme back.
			cardBody=cardBody.replace("http://", "");
		}
		if(cardBody.contains("HTTP://")){
			cardBody=cardBody.replace("HTTP://", "");
		}
		String[] cardSplit = cardBody.split(";");
		if (cardSplit !=null && cardSplit.length>=0) {
			for (int i = 0; i < cardSplit.length; i++) {
				// Values containing ':' are cut at the first colon inside the value. Like
				// parseMeCard, elements without a value are skipped.
				String[] cardElement = cardSplit[i].split(":");
				if (cardElement.length < 2) {
					continue;
				}
				if (cardElement[0].equals("N")) {//名称
					cardUp.setName(cardElement[1]);
				} else if (cardElement[0].equals("COR")) {//公司
					// Company, title, address and website all write to a single CardCompanyInfo at
					// index 0 of entList, created on first use. A repeated key overwrites the
					// earlier value.
					ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
					if (entList==null) {
						entList = new ArrayList<CardCompanyInfo>();
						cardUp.setEntList(entList);
					}
					
					CardCompanyInfo entInfo=null;
					if (entList.size()>0) {
						entInfo = entList.get(0);
					} else {
						entInfo = new CardCompanyInfo();
						entList.add(entInfo);
					}
					entInfo.setCompanyName(cardElement[1]);
				} else if (cardElement[0].equals("TIL")) {//职位
					ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
					if (entList==null) {
						entList = new ArrayList<CardCompanyInfo>();
						cardUp.setEntList(entList);
					}
					
					CardCompanyInfo entInfo=null;
					if (entList.size()>0) {
						entInfo = entList.get(0);
					} else {
						entInfo = new CardCompanyInfo();
						entList.add(entInfo);
					}
					entInfo.setPosition(cardElement[1]);
				} else if (cardElement[0].equals("M")) {//手机
					// The mobile, telephone and email lists are created lazily, and each
					// occurrence is appended, so duplicates are kept in scan order.
					ArrayList<String> mobileList = cardUp.getMobileList();
					if (mobileList==null) {
						mobileList = new ArrayList<String>();
						cardUp.setMobileList(mobileList);
					}
					mobileList.add(cardElement[1]);
				} else if (cardElement[0].equals("TEL")) {//电话
					ArrayList<String> telephoneList = cardUp.getTelephoneList();
					if (telephoneList==null) {
						telephoneList = new ArrayList<String>();
						cardUp.setTelephoneList(telephoneList);
					}
					telephoneList.add(cardElement[1]);
				} else if (cardElement[0].equals("EM")) {//邮箱
					ArrayList<String> emailList = cardUp.getEmailList();
					if (emailList==null) {
						emailList = new ArrayList<String>();
						cardUp.setEmailList(emailList);
					}
					emailList.add(cardElement[1]);
				} else if (cardElement[0].equals("ADR")) {//地址
					ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
					if (entList==null) {
						entList = new ArrayList<CardCompanyInfo>();
						cardUp.setEntList(entList);
					}
					
					CardCompanyInfo entInfo=null;
					if (entList.size()>0) {
						entInfo = entList.get(0);
					} else {
						entInfo = new CardCompanyInfo();
						entList.add(entInfo);
					}
					entInfo.setAddress(cardElement[1]);
				} else if (cardElement[0].equals("NOTE")) {//备注
					cardUp.setNotes(cardElement[1]);
				} else if (cardElement[0].equals("NBC")) {//网址
					ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
					if (entList==null) {
						entList = new ArrayList<CardCompanyInfo>();
						cardUp.setEntList(entList);
					}
					
					CardCompanyInfo entInfo=null;
					if (entList.size()>0) {
						entInfo = entList.get(0);
					} else {
						entInfo = new CardCompanyInfo();
						entList.add(entInfo);
					}
					
					//原文带协议头时补回去掉的协议头
					if (scanText.contains("http://")) {
						entInfo.setWebsite("http://"+cardElement[1]);
					} else if (scanText.contains("HTTP://")) {
						entInfo.setWebsite("HTTP://"+cardElement[1]);
					} else {
						entInfo.setWebsite(cardElement[1]);
					}
					
				}
			}
		} else {
			Toast.makeText(this, "二维码非名片信息", Toast.LENGTH_SHORT).show();
		}
		return cardUp;
	}
	
	/**
	 * 读取应用meta-data中的字符串值
	 * @param key
	 * @return
	 */
	public static String getMetaDataString(Context context,String key) {
		String value = null;
		// Returns null for a null context, an empty key, absent meta-data, an absent key or a
		// non-string value. A NameNotFoundException is logged and also yields null.
		if (context == null || TextUtils.isEmpty(key)) {
			return value;
		}
		PackageManager packageManager;
		try {
			packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null && applicationInfo.metaData != null) {
					value = applicationInfo.metaData.getString(key);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return value;
	}

	/**解析MECARD格式的名片二维码*/
	private CardInfoNew parseMeCard(String scanText) {
		CardInfoNew cardUp = new CardInfoNew();
		String cardBody = null;
		if (scanText.contains("MECARD")) {
			cardBody = scanText.replace("MECARD:", "");
		}else{
			cardBody = scanText;
		}
		//去两个分号，改为一个
		if (cardBody.contains(";;")) {
			cardBody = cardBody.replace(";;", ";");
		}
		if(cardBody.contains("http://")){
			cardBody=cardBody.replace("http://", "");
		}
		if(cardBody.contains("HTTP://")){
			cardBody=cardBody.replace("HTTP://", "");
		}
		String[] cardSplit = cardBody.split(";");
		if (cardSplit !=null && cardSplit.length>=0) {
			for (int i = 0; i < cardSplit.length; i++) {
				String[] cardElement = cardSplit[i].split(":");
				// Elements with no value after a colon are skipped. Values that contain a colon
				// keep only the text before it.
				if (cardElement.length>1) {
					if (cardElement[0].equals("N")) {//名称
						cardUp.setName(cardElement[1]);
					} else if (cardElement[0].equals("ORG")) {//公司
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setCompanyName(cardElement[1]);
					} else if (cardElement[0].equals("TIL")) {//职位
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setPosition(cardElement[1]);
					} else if (cardElement[0].equals("zipCodeCY")) {//邮编
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setZip_code(cardElement[1]);
					}  else if (cardElement[0].equals("TEL")) {//手机
						ArrayList<String> mobileList = cardUp.getMobileList();
						if (mobileList==null) {
							mobileList = new ArrayList<String>();
							cardUp.setMobileList(mobileList);
						}
						mobileList.add(cardElement[1]);
					} else if (cardElement[0].equals("EMAIL")) {//邮箱
						Log.v("captrue 邮箱：", cardElement[1]);
						ArrayList<String> emailList = cardUp.getEmailList();
						if (emailList==null) {
							emailList = new ArrayList<String>();
							cardUp.setEmailList(emailList);
						}
						emailList.add(cardElement[1]);
					} else if (cardElement[0].equals("NOTE")) {//备注
						cardUp.setNotes(cardElement[1]);
					} else if (cardElement[0].equals("ADR")) {//地址
						Log.v("captrue 地址：", cardElement[1]);
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setAddress(cardElement[1]);
					} else if (cardElement[0].equals("URL")) {//网址
						Log.v("captrue 网址：", cardElement[1]);
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						
						//原文带协议头时补回去掉的协议头
						if (scanText.contains("http://")) {
							entInfo.setWebsite("http://"+cardElement[1]);
						} else if (scanText.contains("HTTP://")) {
							entInfo.setWebsite("HTTP://"+cardElement[1]);
						} else {
							entInfo.setWebsite(cardElement[1]);
						}
					} else if (cardElement[0].equals("deptCY")) {//部门
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setDept(cardElement[1]);
					}  else if (cardElement[0].equals("telephoneCY")) {//电话
						ArrayList<String> telephoneList = cardUp.getTelephoneList();
						if (telephoneList==null) {
							telephoneList = new ArrayList<String>();
							cardUp.setTelephoneList(telephoneList);
						}
						telephoneList.add(cardElement[1]);
					}  else if (cardElement[0].equals("weixinCY")) {//微信
						ArrayList<String> weiXinList = cardUp.getWeiXinList();
						if (weiXinList==null) {
							weiXinList = new ArrayList<String>();
							cardUp.setWeiXinList(weiXinList);
						}
						weiXinList.add(cardElement[1]);
					}  else if (cardElement[0].equals("qqCY")) {//qq
						ArrayList<String> QQList = cardUp.getQQList();
						if (QQList==null) {
							QQList = new ArrayList<String>();
							cardUp.setQQList(QQList);
						}
						QQList.add(cardElement[1]);
					}
				}
			}
		} else {
			Toast.makeText(this, "二维码非名片信息", Toast.LENGTH_SHORT).show();
		}
		return cardUp;
	}

	/**解析BEGIN CARD格式的名片二维码*/
	private CardInfoNew parseBeginCard(String scanText) {
		// Uses the same pipeline after removing "BEGIN CARD:". Here TEL goes to the telephone list
		// and M to the mobile list, and IM sets the single qq field rather than a list.
		CardInfoNew cardUp = new CardInfoNew();
		String cardBody = null;
		if (scanText.contains("BEGIN CARD")) {
			cardBody = scanText.replace("BEGIN CARD:", "");
		}else{
			cardBody = scanText;
		}
		
		//去两个分号，改为一个
		if (cardBody.contains(";;")) {
			cardBody = cardBody.replace(";;", ";");
		}
		if(cardBody.contains("http://")){
			cardBody=cardBody.replace("http://", "");
		}
		if(cardBody.contains("HTTP://")){
			cardBody=cardBody.replace("HTTP://", "");
		}
		String[] cardSplit = cardBody.split(";");
		if (cardSplit !=null && cardSplit.length>=0) {
			for (int i = 0; i < cardSplit.length; i++) {
				// Like parseCardText, elements without a value are skipped.
				String[] cardElement = cardSplit[i].split(":");
				if (cardElement.length < 2) {
					continue;
				}
				
				 if (cardElement[0].equals("N")) {//名称
						cardUp.setName(cardElement[1]);
					} else if (cardElement[0].equals("COR")) {//公司
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setCompanyName(cardElement[1]);
					} else if (cardElement[0].equals("TIL")) {//职位
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setPosition(cardElement[1]);
					}  else if (cardElement[0].equals("TEL")) {//电话
						ArrayList<String> telephoneList = cardUp.getTelephoneList();
						if (telephoneList==null) {
							telephoneList = new ArrayList<String>();
							cardUp.setTelephoneList(telephoneList);
						}
						telephoneList.add(cardElement[1]);
					} else if (cardElement[0].equals("EM")) {//邮箱
						ArrayList<String> emailList = cardUp.getEmailList();
						if (emailList==null) {
							emailList = new ArrayList<String>();
							cardUp.setEmailList(emailList);
						}
						emailList.add(cardElement[1]);
					}  else if (cardElement[0].equals("M")) {//手机
						ArrayList<String> mobileList = cardUp.getMobileList();
						if (mobileList==null) {
							mobileList = new ArrayList<String>();
							cardUp.setMobileList(mobileList);
						}
						mobileList.add(cardElement[1]);
					} else if (cardElement[0].equals("ADR")) {//地址
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setAddress(cardElement[1]);
					}  else if (cardElement[0].equals("NOTE")) {//备注
						cardUp.setNotes(cardElement[1]);
					}  else if (cardElement[0].equals("IM")) {//qq
						cardUp.setQq(cardElement[1]);;
					} else if (cardElement[0].equals("URL")) {//网址
						ArrayList<CardCompanyInfo> entList = cardUp.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							cardUp.setEntList(entList);
						}
						
						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						
						//原文带协议头时补回去掉的协议头
						if (scanText.contains("http://")) {
							entInfo.setWebsite("http://"+cardElement[1]);
						} else if (scanText.contains("HTTP://")) {
							entInfo.setWebsite("HTTP://"+cardElement[1]);
						} else {
							entInfo.setWebsite(cardElement[1]);
						}
					} 
			}
		} else {
			Toast.makeText(this, "二维码非名片信息", Toast.LENGTH_SHORT).show();
		}
		return cardUp;
	}

	/**
	 * 解析vCard格式的名片二维码
	 * @param scanText
	 * @return
	 */
	private CardInfoNew parseVCard(String scanText) {
		// Any exception during reading or parsing is logged, and the card built up to that point
		// is returned, possibly empty.
		CardInfoNew newCard = new CardInfoNew();
		a_vcard.android.syncml.pim.vcard.VCardParser vcard;
		try {
			vcard = new a_vcard.android.syncml.pim.vcard.VCardParser();
			a_vcard.android.syncml.pim.VDataBuilder vnodelist  = new a_vcard.android.syncml.pim.VDataBuilder();

			//每行补上换行符后再交给解析器
			InputStream inputStream = new ByteArrayInputStream(scanText.getBytes());
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			String strLine = "";
			String scanNew = "";
			// Rejoins the text line by line, ending each line with a newline, so the parser
			// receives newline-terminated lines even if the input used other line breaks.
			while ((strLine = bufReader.readLine()) != null) {
				strLine = strLine + "\n";
				scanNew = scanNew + strLine;
			}
			bufReader.close();
			// The builder collects one VNode per card, each with its PropertyNode list. Every
			// card's properties are applied to the same CardInfoNew, so later values overwrite
			// single fields and are appended to lists.
			vcard.parse(scanNew, "UTF-8", vnodelist);

			Iterator<a_vcard.android.syncml.pim.VNode> iterNodes = vnodelist.vNodeList.iterator();
			while(iterNodes.hasNext()) {
				a_vcard.android.syncml.pim.VNode vnode = iterNodes.next();
				Iterator<a_vcard.android.syncml.pim.PropertyNode> iterProperty = vnode.propList.iterator();
				while(iterProperty.hasNext()) {
					a_vcard.android.syncml.pim.PropertyNode contentline = iterProperty.next();
					// FN and N are both read as "family;given" and reversed: "Zhang;San" gives
					// "SanZhang". Values without ';' are ignored, and whichever of FN or N comes
					// later sets the name.
					if ("FN".equals(contentline.propName)) {
						if (contentline.propValue != null
								&& !contentline.equals("")
								&& contentline.propValue.contains(";")) {
							String[] nameSplit = contentline.propValue.split(";");

							if (nameSplit.length >= 2) {
								newCard.setName(nameSplit[1]+nameSplit[0]);
							}
						}
					} else if ("N".equals(contentline.propName)) {
						if (contentline.propValue != null
								&& !contentline.equals("")
								&& contentline.propValue.contains(";")) {
							String[] nameSplit = contentline.propValue.split(";");

							if (nameSplit.length>=2) {
								newCard.setName(nameSplit[1]+nameSplit[0]);
							}
						}
					} else if ("ORG".equals(contentline.propName)) {
						ArrayList<CardCompanyInfo> entList = newCard.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							newCard.setEntList(entList);
						}

						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setCompanyName(contentline.propValue);
					} else if ("TITLE".equals(contentline.propName)) {
						ArrayList<CardCompanyInfo> entList = newCard.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							newCard.setEntList(entList);
						}

						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setPosition(contentline.propValue);
					} else if ("TEL".equals(contentline.propName)) {
						ArrayList<String> mobileList = newCard.getMobileList();
						if (mobileList==null) {
							mobileList = new ArrayList<String>();
							newCard.setMobileList(mobileList);
						}
						mobileList.add(contentline.propValue);
					} else if ("ADR".equals(contentline.propName)) {
						ArrayList<CardCompanyInfo> entList = newCard.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							newCard.setEntList(entList);
						}

						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}
						entInfo.setAddress(contentline.propValue);
					} else if ("EMAIL".equals(contentline.propName)) {
						ArrayList<String> emailList = newCard.getEmailList();
						if (emailList==null) {
							emailList = new ArrayList<String>();
							newCard.setEmailList(emailList);
						}
						emailList.add(contentline.propValue);
					} else if ("NOTE".equals(contentline.propName)) {
						newCard.setNotes(contentline.propValue);
					} else if ("URL".equals(contentline.propName)) {
						ArrayList<CardCompanyInfo> entList = newCard.getEntList();
						if (entList==null) {
							entList = new ArrayList<CardCompanyInfo>();
							newCard.setEntList(entList);
						}

						CardCompanyInfo entInfo=null;
						if (entList.size()>0) {
							entInfo = entList.get(0);
						} else {
							entInfo = new CardCompanyInfo();
							entList.add(entInfo);
						}

						entInfo.setWebsite(contentline.propValue);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return newCard;
	}

	/**
	 * 解析名片识别结果并交给Utils处理
	 */
	private void dealRecognizeCardResult(final int type){
		// Runs only when DataTruck reports success. The recognised contact is mapped to a
		// CardInfoNew with one company entry and sent with the enhanced image path and the request
		// code as type. The stored result is then cleared, even when it was null.
		if (DataTruck.get().getRecogStatus()==DataTruck.RecogStatus.succ) {
			String crop_img_path=DataTruck.get().getEnhancedCardPath();
			ContactData real_card=DataTruck.get().getrResult();
			if (real_card!=null) {
				String[] keys = new String[]{
						"NAME",
						"FIRST_NAME",
						"LAST_NAME",
						"WORKTEL",
						"HOMETEL",
						"FAX",
						"MOBILE",
						"EMAIL",
						"WEB",
						"JOBTITLE",
						"COMPANY",
						"ADDRESS",
						"POSTCODE",
						"NOTE",
						"QQ",
						"SIZE"
				};
				// Items are matched below on lower-case key names. FIRST_NAME, LAST_NAME, HOMETEL,
				// FAX and SIZE have no branch, so their items are ignored.
				ArrayList<Item> itemList = real_card.getByKeys(keys);
				CardInfoNew cardinfo=new CardInfoNew();
				cardinfo.setImg_path(crop_img_path);
				ArrayList<CardCompanyInfo> entList = cardinfo.getEntList();
				if (entList==null) {
					entList = new ArrayList<CardCompanyInfo>();
					cardinfo.setEntList(entList);
				}
				
				CardCompanyInfo cardCompanyInfo = null;
				// The first company entry is created if needed. Company, address, job title, web
				// and postcode all write to it, so a repeated key keeps the last value.
				if (entList.size()==0) {
					cardCompanyInfo = new CardCompanyInfo();
					entList.add(cardCompanyInfo);
				} else {
					cardCompanyInfo = entList.get(0);
				}
				
				for (Item item : itemList) {
					String  cardKey = item.getKey();
					String  cardValue = item.getValue();
					
					if ("name".equals(cardKey)) {//姓名
						cardinfo.setName(cardValue);
					} else if ("company".equals(cardKey)) {//公司
						cardCompanyInfo.setCompanyName(cardValue);
					} else if ("address".equals(cardKey)) {//地址
						cardCompanyInfo.setAddress(cardValue);
					} else if ("worktel".equals(cardKey)) {//电话
						ArrayList<String> telephoneList = cardinfo.getTelephoneList();
						if (telephoneList==null) {
							telephoneList = new ArrayList<String>();
							cardinfo.setTelephoneList(telephoneList);
						}
						telephoneList.add(cardValue);
					} else if ("mobile".equals(cardKey)) {//手机号
						ArrayList<String> mobileList = cardinfo.getMobileList();
						if (mobileList==null) {
							mobileList = new ArrayList<String>();
							cardinfo.setMobileList(mobileList);
						}
						mobileList.add(cardValue);
					} else if ("email".equals(cardKey)) {//邮箱
						ArrayList<String> emailList = cardinfo.getEmailList();
						if (emailList==null) {
							emailList = new ArrayList<String>();
							cardinfo.setEmailList(emailList);
						}
						emailList.add(cardValue);
					} else if ("jobtitle".equals(cardKey)) {//职位
						cardCompanyInfo.setPosition(cardValue);
					} else if ("web".equals(cardKey)) {//网址
						cardCompanyInfo.setWebsite(cardValue);
					} else if ("qq".equals(cardKey)) {//qq
						ArrayList<String> qqList = cardinfo.getQQList();
						if (qqList==null) {
							qqList = new ArrayList<String>();
							cardinfo.setQQList(qqList);
						}
						qqList.add(cardValue);
					} else if ("postcode".equals(cardKey)) {//邮政编码
						cardCompanyInfo.setZip_code(cardValue);
					} else if ("note".equals(cardKey)) {//备注
						// Notes go to notesList here, while the QR parsers use the single setNotes
						// field.
						ArrayList<String> notesList = cardinfo.getNotesList();
						if (notesList==null) {
							notesList = new ArrayList<String>();
							cardinfo.setNotesList(notesList);
						}
						notesList.add(cardValue);
					}
				}


				Utils.sendScanResult(cardinfo, crop_img_path, type);
			}
			DataTruck.get().cleanrResult();
		} 
	}

	public ProgressDialog createProgressDialog(String message) {
		// Builds a new dialog on every call without showing it. The caller owns the returned
		// dialog, which the show helpers store in the field.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		return progressDialog;
	}

	/**显示进度条*/
	public void showLoadingDialog() {
		// A showing dialog is dismissed first so that only one stays on screen. A dialog that
		// exists but is not showing is simply replaced.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog("加载中...");
		try{
			progressDialog.show();
		}catch(WindowManager.BadTokenException e){
			e.printStackTrace();
		}

	}

	/**显示进度条*/
	public void showProgressDialog(String message) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog(message);
		progressDialog.setMessage(message);
		try{
			progressDialog.show();
		}catch(WindowManager.BadTokenException e){
			e.printStackTrace();
		}
	}
	
	/**关闭进度条*/
	public void dismissProgressDialog() {
		// Does nothing when no dialog is showing. After dismissal the reference is dropped, so the
		// next show creates a new dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * RUNTIME retention is needed for getDeclaredAnnotations to see this marker during save and
	 * restore, and the FIELD target limits it to fields. Marked fields must be declared in the
	 * concrete activity class itself.
	 */
	@Target({ ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	public @interface SaveWithActivity {

	}
}
