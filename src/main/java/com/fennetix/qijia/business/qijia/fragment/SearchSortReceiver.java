/*
 * Applies a sort order to SearchEntFragment. orderType, defaulting to 0, is stored as searchMode
 * for any broadcast received, and only sort_search_result also calls onRefresh.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchSortReceiver extends BroadcastReceiver {

	final SearchEntFragment fragment;
	
	SearchSortReceiver(SearchEntFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		fragment.searchMode = intent.getIntExtra("orderType", 0);
		
		if (action.equals("sort_search_result")) {
			fragment.onRefresh();

		}
	}
}
