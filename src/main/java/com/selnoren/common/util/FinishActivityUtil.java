package com.selnoren.common.util;

import android.app.Activity;

public class FinishActivityUtil {

	/**
	 * Static reference: the held Activity stays reachable until replaced with another or null.
	 */
	private static Activity activity;

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity activity) {
		FinishActivityUtil.activity = activity;
	}
}
