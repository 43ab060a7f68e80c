/*
 * Opens the company detail page for one row of AttentionListAdapter, then hides the soft keyboard.
 */
package com.fennetix.qijia.business.attentioncompany.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennetix.qijia.business.qijia.fragment.CompanyDetailFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class AttentionItemClickListener implements View.OnClickListener {
	final AttentionListAdapter adapter;
	final int position;
	
	AttentionItemClickListener(AttentionListAdapter adapter1,int pos){
		adapter = adapter1;
		position = pos;
		
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The row is looked up by the position captured at bind time, in the adapter's list as it
		// stands at click time. lcid and companyName carry the company to CompanyDetailFragment,
		// and isShowHome is false.
		bundle.putString("lcid", adapter.companies.get(position).getLcid());
		bundle.putString("companyName",adapter.companies.get(position).getFei_entname());
		bundle.putBoolean("isShowHome", false);
		// companyFragment is set only by the adapter's three-argument constructor, so a click
		// needs an adapter built that way.
		adapter.companyFragment.openPage(true,
				CompanyDetailFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
		InputMethodManager inputManager = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
