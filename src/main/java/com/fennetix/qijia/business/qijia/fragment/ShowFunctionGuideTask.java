/*
 * Runnable posted half a second after an update message. It shows the function guide over the home
 * fragment when AppSettings returns 0 for the top guide.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.main.fragment.FuctionGuideCustomFrament;
import com.fennetix.qijia.utils.AppSettings;

class ShowFunctionGuideTask implements Runnable {

	final HomeBroadcastReceiver receiver;
	
	ShowFunctionGuideTask(HomeBroadcastReceiver receiver){
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		if(AppSettings.getGuideTopShown() == 0 || AppSettings.getGuideTopShown() == 0){
			FuctionGuideCustomFrament.showGuide(receiver.home);
		}
	}				
}
