/*
 * Keeps at most one current loading dialog: each show method dismisses the current dialog if it is
 * showing, builds a new LoadingDialog, records it in a list and shows it. A BadTokenException
 * raised while showing, such as when the window is gone, is printed and ignored.
 * dismissProgressDialog closes the current dialog and then any recorded dialog that is still
 * showing.
 */
package com.fennetix.qijia.framework.base;

import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperBaseLoadingActivity extends SuperBaseActivity {
	private LoadingDialog mProgressDialog;
	private boolean mShowing = false;
	/**
	 * Every dialog these methods have shown, so dismissProgressDialog can close any that are still
	 * open.
	 */
	private List<LoadingDialog> dialogList = new ArrayList<LoadingDialog>();

	@Override
	public ProgressDialog createProgressDialog(String message) {
		return createLoadingDialog(message);
	}

	public LoadingDialog createLoadingDialog(String message) {
		// Always uses the fixed loading text and the loading animation resource.
		return new LoadingDialog(this, "数据加载中...", R.anim.loading);
	}

	public LoadingDialog createCancelableDialog(String message,
			boolean cancelable) {
		LoadingDialog dialog = new LoadingDialog(this, "数据加载中...",
				R.anim.loading);
		dialog.setCancelable(cancelable);
		// Starts a LoadingTimer with 10000 ms in total and 1000 ms ticks, and replaces whatever
		// timer the field held before.
		timer = new LoadingTimer(this, 10000, 1000, dialog);
		timer.start();
		return dialog;
	}

	@Override
	public void showLoadingDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		mProgressDialog = createLoadingDialog("加载中...");
		if (mProgressDialog != null) {
			try {
				if (dialogList != null) {
					dialogList.add(mProgressDialog);
				}
				mProgressDialog.show();
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Holds only the most recently started timer.
	 */
	private CountDownTimer timer;

	public void showLoadingDialog(boolean cancelable) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		mProgressDialog = createCancelableDialog("加载中...", cancelable);
		if (mProgressDialog != null) {
			try {
				if (dialogList != null) {
					dialogList.add(mProgressDialog);
				}
				mProgressDialog.show();
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showProgressDialog(String message) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		mProgressDialog = createLoadingDialog(message);
		if (mProgressDialog != null) {
			try {
				if (dialogList != null) {
					dialogList.add(mProgressDialog);
				}
				mProgressDialog.show();
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}
	}

	public void showAlert(String msg, View.OnClickListener listener) {
		if (this != null) {
			try {
				DialogHelper.CustomDialogBuilder customDialog = new DialogHelper.CustomDialogBuilder(true, this);
				customDialog.setSingleButton("确定", listener);
				customDialog.setContent(msg);
				customDialog.create().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Builds and shows a loading dialog exactly as showProgressDialog does.
	 */
	public void showMessageDialog(String message, boolean isDimiss) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		mProgressDialog = createLoadingDialog(message);
		if (mProgressDialog != null) {
			try {
				if (dialogList != null) {
					dialogList.add(mProgressDialog);
				}
				mProgressDialog.show();
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (dialogList != null && dialogList.size() > 0) {
			// Loops over every recorded dialog, because a dialog replaced earlier could still be
			// showing.
			for (int i = 0; i < dialogList.size(); i++) {
				if (dialogList.get(i) != null && dialogList.get(i).isShowing()) {
					dialogList.get(i).dismiss();
				}
			}
		}
	}

}
