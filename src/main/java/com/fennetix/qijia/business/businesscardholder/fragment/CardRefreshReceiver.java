/*
 * Reloads the fragment's cards with code 3 when a REFRESH_CARD_INFO broadcast arrives, and ignores
 * broadcasts with any other action.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CardRefreshReceiver extends BroadcastReceiver {
	final EditGroupFragment fragment;

	CardRefreshReceiver(EditGroupFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("REFRESH_CARD_INFO")) {//刷新名片信息
			fragment.loadCards(3);
		}
	}
}
