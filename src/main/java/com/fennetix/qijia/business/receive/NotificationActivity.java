/*
 * Opened from a notification, this activity reads the "lcid" and "entName" extras and passes them
 * on, then closes itself. If a stub activity is already running, the extras go through that stub's
 * fragment navigation. A logged-in user gets MainActivity or HomeFragment, depending on whether
 * HomeFragment is on top, and a logged-out user gets a prompt and LoginFragment. With no previous
 * stub, a fresh MainActivity launch carries the same values as extras.
 */
package com.fennetix.qijia.business.receive;

import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.login.fragment.LoginFragment;
import com.fennetix.qijia.business.main.activity.MainActivity;
import com.fennetix.qijia.business.main.fragment.HomeFragment;
import com.fennetix.qijia.framework.base.JumpBean;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperStubActivity;

public class NotificationActivity extends SuperStubActivity {
	String lcId;
	String entName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lcId = this.getIntent().getStringExtra("lcid");
		entName = this.getIntent().getStringExtra("entName");
		// When getPreviousActivity returns a stub, the jump goes through that stub's openFragment
		// rather than through a new activity.
		SuperStubActivity stub = getPreviousActivity();
		if (stub != null) {
			Bundle bundle = new Bundle();
			bundle.putString("lcid", lcId);
			// The entity name is re-keyed from "entName" to "fei_entname" for the receiving page,
			// while "lcid" keeps its key.
			bundle.putString("fei_entname", entName);
			bundle.putInt("tab", 3);
			bundle.putInt("contentType", 3);
			if (FenneTixApplication.getInstance().isLoggedIn()) {
				boolean homeFragmentOnTop = stub.isTopFragment(HomeFragment.class.getName());
				if(homeFragmentOnTop) {
					stub.openFragment(new JumpBean(MainActivity.class.getName(), bundle,
							SuperBaseFragment.Anim.default_anim, false, false));
				} else {
					stub.openFragment(new JumpBean(HomeFragment.class.getName(), bundle,
							SuperBaseFragment.Anim.default_anim, false, false));
				}
				
			} else {
				showPrompt("请先登录！");
				// Unlike the logged-in jumps, this JumpBean passes true as its fourth argument,
				// and the same bundle is handed over so the login page also gets the lcid and
				// name.
				stub.openFragment(new JumpBean(LoginFragment.class.getName(), bundle,
						SuperBaseFragment.Anim.default_anim, true, false));
			}
			finish();
		} else {
			// With no previous stub, MainActivity is started with the extras and is marked as a
			// push launch through isFromPush and the MSGRECEIVED action.
			Intent intent = new Intent(this,MainActivity.class);
			intent.putExtra("isFromPush", true);
			intent.putExtra("fei_entname", entName);
			intent.putExtra("lcid", lcId);
			intent.putExtra("contentType", 3);
			intent.setAction("MSGRECEIVED");
			startActivity(intent);
			finish();
		}
		this.finish();
	}
	 
}
