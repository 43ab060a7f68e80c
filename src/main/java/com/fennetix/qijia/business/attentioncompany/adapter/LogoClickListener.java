/*
 * Opens the company detail page for a row of CompanyListAdapter from whichever host fragment the
 * adapter was built with, then hides the soft keyboard.
 */
package com.fennetix.qijia.business.attentioncompany.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class LogoClickListener implements View.OnClickListener {
	final CompanyListAdapter adapter;
	final int position;
	
	LogoClickListener(CompanyListAdapter adap,int pos){
		adapter = adap;
		position = pos;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The company is read from the adapter's current list using the position captured at bind
		// time.
		bundle.putString("lcid", adapter.companies.get(position)
				.getLcid());
		bundle.putString("companyName",
				adapter.companies.get(position).getFei_entname());
		bundle.putBoolean("isShowHome", false);
		// companyFragment takes precedence. If neither fragment is set, nothing is opened, but the
		// keyboard is still hidden.
		if (adapter.companyFragment != null) {
			adapter.companyFragment.openPage(true,
					CompanyDetailFragment.class.getName(), bundle,
					SuperBaseFragment.Anim.default_anim);
		} else if (adapter.groupDetailFragment != null) {
			adapter.groupDetailFragment.openPage(true,
					CompanyDetailFragment.class.getName(), bundle,
					SuperBaseFragment.Anim.default_anim);
		}
		InputMethodManager inputManager = (InputMethodManager) adapter.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
