/*
 * Background job started from LibApp.onCreate that ensures the recognition data file, then logs if
 * a network is connected.
 */
package com.selnoren.common;

import com.selnoren.common.util.L;

class LoadDataTask implements Runnable {
	final LibApp app;

	LoadDataTask(LibApp app) {
		this.app = app;
	}

	@Override
	public void run() {
		// check data
		app.checkAndLoadData();
		if (app.isNetworkAvaiable()) {
			L.d(LibApp.TAG, "netWork");
		}
	}
}
