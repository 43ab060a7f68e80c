/*
 * Runnable that hides the home fragment's moreButton, which it reaches through the posting
 * receiver.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class HideUpdateNumTask implements Runnable {

	final HomeBroadcastReceiver receiver;
	
	HideUpdateNumTask(HomeBroadcastReceiver receiver){
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		receiver.home.moreButton.setVisibility(View.GONE);
	}
}
