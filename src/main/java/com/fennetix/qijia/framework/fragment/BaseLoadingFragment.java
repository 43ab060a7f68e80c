/*
 * Adds one tracked progress dialog to BaseFragment: each showLoading replaces it with a new one
 * from createProgressDialog, and dismissLoading hides it and forgets it.
 */
package com.fennetix.qijia.framework.fragment;

import android.app.ProgressDialog;
import android.view.WindowManager;

public abstract class BaseLoadingFragment extends BaseFragment {
	private ProgressDialog progressDialog;

	public ProgressDialog createProgressDialog(String message) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(message);
		return dialog;
	}

	public void showLoading() {
		// A dialog that is still showing is dismissed first, so two never stack.
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog("加载中...");
		// BadTokenException is raised when the window can no longer host the dialog; it is logged
		// and ignored, and the dialog stays referenced.
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public void showLoading(String message) {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = createProgressDialog(message);
		progressDialog.setMessage(message);
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public void dismissLoading() {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
}
