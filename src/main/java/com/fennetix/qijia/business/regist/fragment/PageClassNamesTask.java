/*
 * Collects the class names of the splash, login, guide and registration fragments and hands them
 * to the registration fragment's jump listener for removal when run.
 */
package com.fennetix.qijia.business.regist.fragment;

import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.business.main.fragment.GuideFragment;
import com.fennetix.qijia.business.main.fragment.SplashFragment;

import java.util.ArrayList;

class PageClassNamesTask implements Runnable{
	PageClassNamesTask(RegistFragment fragment) {
		this.fragment = fragment;
	}

	final RegistFragment fragment;

	@Override
	public void run() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(SplashFragment.class.getName());
		list.add(LoginFragment.class.getName());
		list.add(GuideFragment.class.getName());
		list.add(RegistFragment.class.getName());
		// The listener is fetched through getIJumpListerner at run time, not at construction.
		fragment.getIJumpListerner().removeFragments(list);
	}
}
