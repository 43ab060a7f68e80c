/*
 * Handles broadcasts from the JPush SDK. Registration, custom-message, rich-push and
 * connection-change events are only logged. Received and opened notifications are parsed from the
 * JSON string in the cn.jpush.android.EXTRA extra and routed by its messageType. On receipt,
 * untyped or type "0" notifications are stored through MsgDao on a background thread, type "1"
 * passes focus info to a refresh helper when the app is in front, and type "3" shows a rating
 * dialog. On open, each type becomes an Intent to PushActivity that carries a contentType number
 * and the extra fields that activity reads for that number.
 */
package com.fennetix.qijia.business.receive;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.msg.dao.MsgDao;
import com.fennetix.qijia.business.msg.bean.MsgInfo;
import com.fennetix.qijia.utils.DateUtils;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String LOG_TAG = "JPush";
	Handler handler = new Handler();
	private static final String DEFAULT_MESSAGE_TYPE = "0";// 消息类型默认0
	private NotificationManager notificationManager;
	/**
	 * Set to true by the type "3" task scan when a task's top and base activities both belong to
	 * this package; it decides whether the rating dialog is shown.
	 */
	private boolean appOnTop = false;
	/**
	 * Filled from the context just before the type "3" scan so the task entries can be compared
	 * against it.
	 */
	private String packageName = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Looked up lazily on the first broadcast and kept on this receiver instance for later
		// ones.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		// bundleToString reads every extra with a getter that fits its key, so the int id and the
		// boolean connection flag are printed as values.
		Log.d(LOG_TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		System.out.println("----推送接收---" + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// The registration id is only logged here, not stored or sent anywhere.
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");
			// Read before the payload is parsed because it becomes the id of any stored message,
			// e.g. 42 is stored as "42".
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(LOG_TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			// 当接受到通知时在这里处理

			if(bundle!=null){
				// If this extra is not valid JSON, the JSONException is caught below, so nothing
				// is stored and no dialog is shown.
				String push_msg = bundle.getString("cn.jpush.android.EXTRA");
			    try {
					JSONObject jsonObject = new JSONObject(push_msg);
					// optString returns "" when the key is absent, so a payload without
					// messageType takes the untyped branch and is stored like type "0".
					String messageType = jsonObject.optString("messageType");// 消息类型
					if(TextUtils.isEmpty(messageType)){
						MsgInfo msgInfo = new MsgInfo();
						msgInfo.setAlert(bundle.getString("cn.jpush.android.ALERT"));// 消息内容
						msgInfo.setTime(DateUtils.getCurrentTime());// 当前时间
						msgInfo.setId(notifactionId+"");
						msgInfo.setTitle( bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));// 标题
						// 无消息类型的直接入库
						saveMsgInfo(msgInfo, new MsgDao(context));
					}else{
						if("1".equals(messageType)){// 开启spa页
							// 关注详情的跳转 细分跳转
							String focusId = jsonObject.optString("focusId");// 关注ID
							// Both checks must pass: an empty focusId or an app in the background
							// means nothing is sent for type "1".
							if(!TextUtils.isEmpty(focusId) && Utils.isAppOnTop(context)){// 必须有关注ID,防止某些为空的关注内容
								// focusId不为空的情况下，才判断res内容是否为空
								String res = jsonObject.optString("focusInfo");// 关注内容
								// focusInfo is passed on as its raw JSON string; it is only parsed
								// on the open path.
								if(!TextUtils.isEmpty(res)){
									Utils.sendRefreshFocusInfo(res);
								}

							}

						}else if("2".equals(messageType)){// 升级消息

						}
						else if("0".equals(messageType)){
							// Builds the same record as the untyped branch: the alert text,
							// current time, notification id and title from the notification
							// extras.
							MsgInfo msgInfo = new MsgInfo();
							msgInfo.setAlert(bundle.getString("cn.jpush.android.ALERT"));// 消息内容
							msgInfo.setTime(DateUtils.getCurrentTime());// 当前时间
							msgInfo.setId(notifactionId+"");
							msgInfo.setTitle( bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));// 标题
							// 默认0，无消息类型的直接入库
							saveMsgInfo(msgInfo, new MsgDao(context));
						}else if ("3".equals(messageType)) {// 评分类
							//首先判断当前app是否在栈顶
							packageName = context.getPackageName();
							// Looks at up to 100 running tasks and stops at the first one whose
							// top and base activities both come from this package.
							ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
							List<ActivityManager.RunningTaskInfo> taskList=am.getRunningTasks(100);
							for(ActivityManager.RunningTaskInfo taskInfo:taskList){
								String packageNameTop=taskInfo.topActivity.getPackageName();
								String packageNameBottom=taskInfo.baseActivity.getPackageName();
								if(packageNameTop.equals(packageName)&&packageNameBottom.equals(packageName)){
									appOnTop=true;
									break;
								}
							}
							if(appOnTop){
								String score=jsonObject.optString("score");
								// score holds a nested JSON string; a missing or malformed score,
								// or a missing key below, throws into the catch and no dialog
								// appears.
								JSONObject scoreJson=new JSONObject(score);
								String title1= scoreJson.getString("title1");// 消息标题
								System.out.println("当接受到通知不打开显示的数据"+title1);
								String title2= scoreJson.getString("title2");// 消息标题
								String buttonOne= scoreJson.getString("buttonOne");
								String buttonTwo= scoreJson.getString("buttonTwo");
								String buttonThree= scoreJson.getString("buttonThree");
								// Uses the application context; the dialog's window is later given
								// the system-alert type so it can show without an activity.
								showPushDialog(context.getApplicationContext(),title1,title2,buttonOne,buttonTwo,buttonThree);
							}
							// Leaves onReceive straight after the rating branch; with the payload
							// parsed, nothing else remains to run for this notification.
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 用户点击打开了通知");
			if (bundle != null) {
				String push_msg = bundle.getString("cn.jpush.android.EXTRA");
				try {
					// The open path parses the same EXTRA JSON, so a payload that is not valid
					// JSON opens nothing.
					JSONObject jsonObject = new JSONObject(push_msg);
					String messageType = jsonObject.optString("messageType");// 消息类型
					// An untyped payload opens the message list (contentType 0).
					if (TextUtils.isEmpty(messageType)) {
						openPushActivity(context, bundle, 0);
					} else {
						if ("1".equals(messageType)) {// 打开spa页
							// 关注详情的跳转
							String focusId = jsonObject.optString("focusId");// 关注ID
							String res = jsonObject.optString("focusInfo");// 关注内容
							String description = null;
							String title = null;
							String url = null;
							// focusInfo is parsed only when present; otherwise description, title
							// and url stay null and are still put into the Intent as null extras.
							if(!TextUtils.isEmpty(res)){
								JSONObject focusInfoJson = new JSONObject(res);
								description = focusInfoJson.optString("description");// 内容
								title = focusInfoJson.optString("title");// 标题
								url = focusInfoJson.optString("focusUrl");// 链接
							}
							// Without a focusId there is no detail page to open, so this falls
							// back to the message list.
							if (TextUtils.isEmpty(focusId)) {
								openPushActivity(context, bundle, 0);
							} else {
								// 1是关注详情
								Intent i = new Intent(context, PushActivity.class);
								i.setAction("MSGRECEIVED");
								// The push bundle itself is marked isFromPush before its entries
								// are copied into the Intent.
								bundle.putBoolean("isFromPush", true);
								i.putExtras(bundle);
								i.putExtra("contentType", 1);// 类型
								i.putExtra("focusId", focusId);// 关注ID
								i.putExtra("description", description);// 内容
								i.putExtra("title", title);// 标题
								i.putExtra("url", url);// 链接
								// A receiver context has no task of its own, so the activity is
								// started in a new task.
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(i);
							}
						} else if ("2".equals(messageType)) {// 升级消息
							// optBoolean gives false when isMust is missing, which leads
							// PushActivity to offer the optional upgrade.
							boolean isMust = jsonObject.optBoolean("isMust");// 强制标识
							String downloadUrl = jsonObject.optString("downloadUrl");// 下载地址
							// The download path handed on is always ServerConfig.BASE_URL followed
							// by the fixed apk path.
							downloadUrl = ServerConfig.BASE_URL + "/upload/app/app.apk";
							// 2是升级消息
							Intent i = new Intent(context, PushActivity.class);
							i.setAction("MSGRECEIVED");
							bundle.putBoolean("isFromPush", true);
							i.putExtras(bundle);
							i.putExtra("contentType", 2);// 类型
							i.putExtra("isMust", isMust);// 是否强制更行
							i.putExtra("downloadUrl", downloadUrl);// 下载路径
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						} else if ("0".equals(messageType)) {
							// 默认0打开消息列表
							openPushActivity(context, bundle, 0);
						} else if ("3".equals(messageType)) {// 评分
							String score = jsonObject.optString("score");
							// Unlike the receive path, this branch does not check whether the app
							// is in front; PushActivity receives the rating texts in any case.
							JSONObject scoreJson = new JSONObject(score);
							String title1 = scoreJson.getString("title1");
							String title2 = scoreJson.getString("title2");
							String buttonOne = scoreJson.getString("buttonOne");
							String buttonTwo = scoreJson.getString("buttonTwo");
							String buttonThree = scoreJson.getString("buttonThree");
							// 3是评分
							Intent i = new Intent(context, PushActivity.class);
							i.setAction("MSGRECEIVED");
							bundle.putBoolean("isFromPush", true);
							i.putExtras(bundle);
							i.putExtra("contentType", 3);// 类型
							i.putExtra("title1", title1);
							i.putExtra("title2", title2);
							i.putExtra("buttonOne", buttonOne);
							i.putExtra("buttonTwo", buttonTwo);
							i.putExtra("buttonThree", buttonThree);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}


			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * 打开
	 *
	 * @param context
	 * @param bundle
	 * @param contentType
	 */
	private void openPushActivity(Context context, Bundle bundle, int contentType) {
		// Shared launcher for the list and fallback cases. It copies the whole push bundle, marked
		// isFromPush, into a new-task Intent for PushActivity and tags it with contentType. Every
		// caller in this class passes 0.
		Intent i = new Intent(context, PushActivity.class);
		i.setAction("MSGRECEIVED");
		bundle.putBoolean("isFromPush", true);
		i.putExtras(bundle);
		i.putExtra("contentType", contentType);// 类型
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification-id and connection-change keys hold an int and a boolean, so they get
		// matching getters; every other key is read as a string.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// 在后台线程中保存消息
	private void saveMsgInfo(MsgInfo msgInfo, MsgDao msgDao) {
		// Each message gets its own SaveMsgThread, so the database write happens off the thread
		// that runs onReceive.
		new SaveMsgThread(this, msgInfo, msgDao).start();
	}

	/**
	 * 评分
	 * @param context
	 * @param title1 标题
	 * @param title2 表情
	 * @param buttonOne 满意
	 * @param buttonTwo 不满意
	 * @param buttonThree 评分
	 */
	public void showPushDialog(final Context context, String title1, String title2, String buttonOne, String buttonTwo, String buttonThree){
		// Inflates receive_pull_dialog and fills its two text lines and three buttons with the
		// texts from the score JSON.
		final Dialog dialog=new Dialog(context, R.style.CustomProgressDialog);
		View view= View.inflate(context, R.layout.receive_pull_dialog,null);
		dialog.setContentView(view);
		final TextView tv_title1=(TextView) view.findViewById(R.id.title1);
		final TextView tv_title2=(TextView) view.findViewById(R.id.title2);
		final Button button_one=(Button) view.findViewById(R.id.button_one);
		final Button button_two=(Button) view.findViewById(R.id.button_two);
		final Button button_three=(Button) view.findViewById(R.id.button_three);
		tv_title1.setText(title1);
		tv_title2.setText(title2);
		button_one.setText(buttonOne);
		button_two.setText(buttonTwo);
		button_three.setText(buttonThree);
		// Gives the window the system-alert type so the dialog can be shown from the application
		// context instead of an activity.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// Each button listener gets this receiver and the dialog.
		button_one.setOnClickListener(new ReceiveButtonOneListener(this,dialog));
		button_two.setOnClickListener(new ReceiveButtonTwoListener(this,dialog));
		button_three.setOnClickListener(new ReceiveButtonThreeListener(this, dialog));
		dialog.show();
	}

}
