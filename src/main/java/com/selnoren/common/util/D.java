/*
 * Converts dp to pixels and back using the screen density read at class load, rounding to the
 * nearest value.
 */
package com.selnoren.common.util;

import com.selnoren.common.LibApp;

public class D {
	
	public static final float mDensity = LibApp.get().getResources().getDisplayMetrics().density;

	public static int dp2px(float dp) {		
		return (int) (dp * mDensity + 0.5f);
	}
	
	public static int px2dp(float px) {
		return (int) (px / mDensity + 0.5f);
	}
}
