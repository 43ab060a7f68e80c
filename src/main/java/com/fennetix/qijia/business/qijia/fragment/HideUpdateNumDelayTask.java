/*
 * Runnable posted one second after a non-zero update count is shown; it hides the home fragment's
 * moreButton.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

class HideUpdateNumDelayTask implements Runnable {

	final HomeBroadcastReceiver receiver;
	
	HideUpdateNumDelayTask(HomeBroadcastReceiver receiver){
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		receiver.home.moreButton.setVisibility(View.GONE);
	}
}
