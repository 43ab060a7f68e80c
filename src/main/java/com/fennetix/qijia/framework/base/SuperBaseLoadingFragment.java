/*
 * Adds loading-dialog handling and network request dispatch on top of SuperBaseFragment. The show
 * methods replace the current dialog and also record each new dialog in a list, so
 * dismissProgressDialog can close any that are still showing. Most network methods run the request
 * when the network is available, wrapping the listener in LoginExpiryListener so an expired-login
 * response code prompts one re-login. When offline they fall back to the request cache if the
 * request allows it, and otherwise show a toast. The login helpers go through LoginHelper when no
 * user info exists.
 */
package com.fennetix.qijia.framework.base;

import android.content.Intent;
import android.view.WindowManager.BadTokenException;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.flow.LoginHelper;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask.OnLoadingListener;
import com.fennetix.qijia.framework.network.HttpRequestCacheManager;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.bean.BaseResponse;
import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseLoadingFragment extends SuperBaseFragment{

	/**
	 * Set on the first expired-login response and never reset in this class, so the re-login
	 * dialog appears at most once per fragment instance.
	 */
	private boolean isLoginStateFailed = false;

	private LoadingDialog progressDialog;
	/**
	 * Returns null when mAct is null, and every show method checks for that before showing; a null
	 * or empty msg falls back to the default loading text.
	 */
	public LoadingDialog createProgressDialog(String msg){
		if(mAct == null)
			return null;
		LoadingDialog dialog;
		if(msg!=null && msg.length()>0){
			dialog =  new LoadingDialog(mAct,msg,R.anim.loading);
		}else{
			dialog =  new LoadingDialog(mAct,"数据加载中...",R.anim.loading);
		}

		return dialog;
	}

	public LoadingDialog createProgressDialog(String msg,boolean cancelable){
		if(mAct == null){
			return null;
		}
			LoadingDialog dialog;
			dialog =  new LoadingDialog(mAct,msg!=null && msg.length()>0 ? msg : "数据加载中...",R.anim.loading);
			// cancelable decides whether back-press can close the dialog.
			dialog.setCancelable(cancelable);
			return dialog;
	}

	/**
	 * A previous dialog is dismissed only if it is showing; a hidden one is simply replaced.
	 * BadTokenException is caught because show can fail when the window token is no longer valid.
	 */
	public void showProgressDialog() {
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog("加载中...");
		if (progressDialog != null) {
			try{
				// list is null after onDestroy, so dialogs created after that point are not
				// tracked.
				if(list!=null){
					list.add(progressDialog);
				}
				progressDialog.show();
			}catch (BadTokenException e) {
				e.printStackTrace();
			}
		}
	}

	public void showProgressDialog(boolean cancelable) {
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog("加载中...",cancelable);
		if (progressDialog != null) {
			try{
				if(list!=null){
					list.add(progressDialog);
				}
				progressDialog.show();
			}catch(BadTokenException e){
				e.printStackTrace();
			}
		}
	}

	public void showProgressDialog(String message) {
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog(message);
		if (progressDialog != null) {
			try{
				if(list!=null){
					list.add(progressDialog);
				}
				progressDialog.show();
			}catch (BadTokenException e) {
				e.printStackTrace();
			}
		}
	}

	public void showProgressDialog(String message,boolean cancelable) {
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog(message,cancelable);
		if (progressDialog != null) {
			try{
				if(list!=null){
					list.add(progressDialog);
				}
				progressDialog.show();
			}catch (BadTokenException e) {
				e.printStackTrace();
			}
		}
	}

	// every dialog that was shown, so that all of them can be dismissed together
	private List<LoadingDialog> list=new ArrayList<>() ;

	/**
	 * Entries are never removed from list, so it holds every dialog shown since creation; the
	 * isShowing check skips those already closed.
	 */
	public void dismissProgressDialog() {

		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		if(list !=null && list.size()>0){
			for(int i=0;i<list.size();i++){
				if(list.get(i)!=null && list.get(i).isShowing()){
					list.get(i).dismiss();
				}
			}
		}
	}

	/**
	 * Invoked once a user is known to be logged in, either immediately or after LoginHelper
	 * finishes.
	 */
	public interface LoginCallback {

		void onLoginSuccess();
	}

	
	@Deprecated
	protected void loginCheckWithAutoLogin(LoginCallback callback){
		// Does nothing when callback is null; without user info the callback is wrapped in
		// LoginSuccessCallback and runs only after login.
		if(callback!=null){
			if(FenneTixApplication.getUserInfo() == null)
				LoginHelper.prepareLogin(mAct, new LoginSuccessCallback(this, callback));
			else
				callback.onLoginSuccess();
		}
	}

	
	
	// forwards to the wrapped listener and asks for a new login when the server reports an expired login
	public class LoginExpiryListener implements OnLoadingListener{
		private OnLoadingListener delegateListener;
		public LoginExpiryListener(OnLoadingListener listener){
			this.delegateListener = listener;
		}
		@Override
		public void onPreExecute(){
			this.delegateListener.onPreExecute();
		}
		@Override
		public void onComplete(Object resp,String resultString){
			// The cast requires resp to be a BaseResponse or null; any other type throws
			// ClassCastException before the delegate is reached.
			handleResponse((BaseResponse) resp,resultString);
		}
		public void handleResponse(BaseResponse response,String resultString){
			if(response!=null && response.getRespCode() == Constants.LOGIN_EXPIRED_CODE )
				showLoginTips();

			// The delegate still receives the response after the login tip, so callers see
			// expired-login responses as well.
			this.delegateListener.onComplete(response,resultString);
		}
		
	}
	
	
	
	public void getNetWorkData(Request request,
			OnLoadingListener loadingListener) {
		KeyboardUtil.hideKeyboard(this.mAct);
		// For example, when offline and request.isCache() is true, the cached result goes straight
		// to the original listener and bypasses LoginExpiryListener.
		if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			FenneTixApplication.instance.executeRequest(request,
					new LoginExpiryListener(loadingListener));
		} else if (request.isCache()) {
			HttpRequestCacheManager.getCacheManager(mAct).getResultFromCache(
					request, loadingListener);
		}else{
			showToastCry("网络不可用，请检查网络连接");
		}
	}
	/**
	 * Same as getNetWorkData without hiding the keyboard, which makes it identical to
	 * getNetWorkDataNotHideKeyBoard.
	 */
	public void getNetWorkDataWithNoCloseKeyboard(Request request,
			OnLoadingListener loadingListener) {
		if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			FenneTixApplication.instance.executeRequest(request,
					new LoginExpiryListener(loadingListener));
		} else if (request.isCache()) {
			HttpRequestCacheManager.getCacheManager(mAct).getResultFromCache(
					request, loadingListener);
		}else{
			showToastCry("网络不可用，请检查网络连接");
		}
	}
	
	public void getNetWorkDataNotHideKeyBoard(Request request,
			OnLoadingListener loadingListener) {
		if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			FenneTixApplication.instance.executeRequest(request,
					new LoginExpiryListener(loadingListener));
		} else if (request.isCache()) {
			HttpRequestCacheManager.getCacheManager(mAct).getResultFromCache(
					request, loadingListener);
		}else{
			showToastCry("网络不可用，请检查网络连接");
		}
	}
	
	
	
	private void showLoginTips(){
		// The flag is set before the dialog is shown, so repeated expired responses from parallel
		// requests produce a single dialog; the application login state is cleared at the same
		// time.
		if(!isLoginStateFailed){
			isLoginStateFailed = true ;
			FenneTixApplication.instance.setLoginState(false);
			showSingleDialog("登录状态已失效，请重新登录！",new LoginDialogCallback(this));
		}
		
	}
	
	/**
	 * Here the listener is passed unwrapped, so expired-login codes are not intercepted. Without
	 * user info the request is held in RetryAfterLoginCallback until login completes, and there is
	 * no cache fallback when offline.
	 */
	public void getNetWorkDataWithAutoLogin(Request request, OnLoadingListener loadingListener){
		if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			if(FenneTixApplication.getUserInfo() == null)
				LoginHelper.prepareLogin(mAct, new RetryAfterLoginCallback(this, request, loadingListener));
			else 
				FenneTixApplication.instance.executeRequest(request, loadingListener);
		} else {
			showToastCry(R.string.network_is_not_available);
		}
	}
	
	
	

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		super.onFragmentResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Dropping the list does not dismiss any dialog still showing; only dismissProgressDialog
		// closes them.
		if(list!=null){
			list = null;
		}
		super.onDestroy();

	}
	

}
