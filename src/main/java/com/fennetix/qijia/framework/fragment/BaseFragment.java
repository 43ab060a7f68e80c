/*
 * Base fragment that runs subclass setup in a fixed order once its view exists and forwards every
 * click to an abstract handler. Toast helpers use the application instance as context, and
 * sendRequest hands a request to the application only when the network is available.
 */
package com.fennetix.qijia.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.framework.network.HttpRequestAsyncTask;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.utils.NetUtil;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener {
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews runs before initData and initListeners, so data loading and listener setup can
		// rely on views already being set up.
		initViews();
		initData();
		initListeners();
	}

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	public void showShortToast(String string) {
		Toast.makeText(FenneTixApplication.instance, string, Toast.LENGTH_SHORT)
				.show();
	}

	public void showLongToast(String string) {
		Toast.makeText(FenneTixApplication.instance, string, Toast.LENGTH_LONG).show();
	}

	public void showShortToast(int resId) {
		Toast.makeText(FenneTixApplication.instance, resId, Toast.LENGTH_SHORT)
				.show();
	}

	public void showLongToast(int resId) {
		Toast.makeText(FenneTixApplication.instance, resId, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

	public abstract void handleClick(View v);

	public void sendRequest(Request request,
			HttpRequestAsyncTask.OnLoadingListener onLoadingListener) {
		// Offline, the request is dropped with a toast, and onLoadingListener receives no call
		// from here.
		if (NetUtil.isNetworkAvailable(FenneTixApplication.instance)) {
			FenneTixApplication.instance.executeRequest(request, onLoadingListener);
		} else {
			showShortToast(R.string.network_is_not_available);
		}
	}
}
