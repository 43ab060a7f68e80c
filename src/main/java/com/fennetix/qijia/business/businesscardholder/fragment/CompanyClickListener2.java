/*
 * Opens MatchingCompanyFragment for one company of the shown card, passing the whole card plus the
 * company's name, id and lcid.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.qijia.fragment.MatchingCompanyFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class CompanyClickListener2 implements View.OnClickListener {

	final MyCardInfoFragment fragment;
	final CardCompanyInfo company;
	
	CompanyClickListener2(MyCardInfoFragment fragment, CardCompanyInfo company)
	{
		this.fragment = fragment;
		this.company = company;
	}
	
	@Override
	public void onClick(View v) {
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("cardinfo", fragment.mCardInfo);
		bundle.putInt("jumpFrom", 1);
		// The key mode carries the fragment's mJumpFrom, while jumpFrom is always 1.
		bundle.putInt("mode", fragment.mJumpFrom);
		bundle.putString("companyName", company.getCompanyName());
		bundle.putString("id", company.getId());
		bundle.putString("lcid", company.getLcid());
		// The page opens for a result with request code 0.
		fragment.openPageForResult(MatchingCompanyFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 0);
	}

}
