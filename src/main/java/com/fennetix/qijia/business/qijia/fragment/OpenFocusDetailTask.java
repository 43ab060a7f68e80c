/*
 * Runnable that opens H5FocusDetailFragment on the home fragment with a bundle captured at
 * construction, so the navigation can be posted and run later.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.os.Bundle;

import com.fennetix.qijia.framework.base.SuperBaseFragment;

class OpenFocusDetailTask implements Runnable{
	
	final QijiaHomeFragment home;
	final Bundle bundle;
	
	OpenFocusDetailTask(QijiaHomeFragment home,Bundle bundle){
		this.home = home;
		this.bundle = bundle;
	}
	
	@Override
	public void run() {
        home.openPage(false, H5FocusDetailFragment.class.getName(), bundle,
                SuperBaseFragment.Anim.default_anim);
	}   		 
 }
