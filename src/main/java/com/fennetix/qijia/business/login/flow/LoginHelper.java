/*
 * Entry points for logging in. Each static starter creates a new helper, sets its callback and
 * sends one request through the application. LoginListener handles account and password requests,
 * and FreeManListener handles free-man mode requests. Both listeners post message codes to
 * helper.handler, which by default is a LoginHandler that relays them to the callback. AppSettings
 * holds the remembered credentials: an account login writes them on success, a free-man login
 * clears them, and auto-login resends them.
 */
package com.fennetix.qijia.business.login.flow;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.AppSettings;

public class LoginHelper {
	/**
	 * These are Message.what codes shared by the listeners and LoginHandler, and onError receives
	 * them as its code argument.
	 */
	public static final int LOGIN_WRONG_CREDENTIALS = 305;
	public static final int LOGIN_SUCCESS = 304;
	public static final int LOGIN_FAILED = 303;
	public static final int MSG_FORBIDDEN = 216;
	protected static final int MSG_START = 301;
	protected static final int MSG_FINISH = 302;

	private Context context;
	/**
	 * Listeners read this field when they post, so replacing it, as onPrepareLogin does, redirects
	 * every later message.
	 */
	Handler handler = new LoginHandler(this);
	/**
	 * When this is null, LoginHandler ignores all messages.
	 */
	LoginCallback callback;

	public LoginHelper(Context context) {
		this.context = context;
	}

	public static interface LoginCallback {
		void onStart();
		void onSuccess();
		void onError(int code, String msg);
		void onFinish();
	}

	public void setCallback(LoginCallback callback) {
		this.callback = callback;
	}

	/**
	 * Reports only the auto-login setting; the context argument is not read.
	 */
	public static boolean isLoggedIn(Context context) {
		return AppSettings.isAutoLogin();
	}

	/**
	 * 自动登录（如果开启了自动登录）
	 * @param context
	 * @param callback 登录回调
	 */
	public static void autoLoginWithCallback(Context context, LoginCallback callback) {
		// When auto-login is off, nothing is sent and the callback is never called.
		if (isLoggedIn(context)) {
			LoginHelper helper = new LoginHelper(context);
			helper.setCallback(callback);
			helper.loginWithSavedAccount(context);
		}
	}

	/**
	 * 开始登录，需传入account和pass数据
	 * @param context
	 * @param account
	 * @param pass
	 * @param callback 登录回调
	 */
	public static void startLogin(Context context, LoginCallback callback, String account, String pass) {
		LoginHelper helper = new LoginHelper(context);
		helper.setCallback(callback);
		helper.doLogin(account, pass);
	}

	/**
	 * FreeManMode 登录
	 * @param context
	 * @param callback 登录回调
	 */
	public static void startFreeManLogin(Context context, LoginCallback callback) {
		LoginHelper helper = new LoginHelper(context);
		helper.setCallback(callback);
		helper.sendFreeManRequest();
	}

	/**
	 * The given Handler receives the raw message codes, such as MSG_START, MSG_FINISH and
	 * LOGIN_SUCCESS, instead of callback calls, and no callback is set.
	 */
	public static void prepareLogin(Context context, Handler onSucceed) {
		LoginHelper helper = new LoginHelper(context);
		helper.onPrepareLogin(context, onSucceed);
	}

	/**
	 * 开始登录
	 * @param account
	 * @param pass
	 */
	private void doLogin(String account, String pass) {
		sendLoginRequest(account, pass);
	}

	/**
	 * 使用存储的用户数据，登录
	 * @param context
	 */
	private void loginWithSavedAccount(Context context) {
		String phone = AppSettings.getRememberPhone();
		String pass = AppSettings.getRememberPassword();

		sendLoginRequest(phone, pass);
	}

	/**
	 * 登录
	 * @param phone 手机号
	 * @param pass 密码
	 */
	private void sendLoginRequest(String phone, String pass) {
		// 发请求登录
		Request request = RequestMaker.getInstance().getLoginRequest(phone, pass);
		FenneTixApplication.instance.executeRequest(request, new LoginListener(this, phone, pass));
	}

	/**
	 * 发送 FreeManMode 登录请求
	 */
	private void sendFreeManRequest() {

		Request request = RequestMaker.getInstance().getFreeManModeRequest();
		FenneTixApplication.instance.executeRequest(request, new FreeManListener(this));
	}

	private void onPrepareLogin(Context context, Handler onSucceed) {
		// The handler is swapped before the request is sent, so that even the MSG_START from
		// onPreExecute reaches it.
		handler = onSucceed;
		sendFreeManRequest();
	}

	public static void openLoginPage(SuperBaseFragment from) {
		from.openPage(true, LoginFragment.class.getName(), null, SuperBaseFragment.Anim.default_anim);
	}

	public static void openLoginPageForResult(SuperBaseFragment from, int requestCode) {
		Bundle bundle = new Bundle();
		// Unlike openLoginPage, this passes a "callback" flag set to true to the login page.
		bundle.putBoolean("callback", true);

		from.openPageForResult(LoginFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, requestCode);
	}
}
