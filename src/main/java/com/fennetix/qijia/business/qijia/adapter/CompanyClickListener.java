/*
 * Forwards a click to the owning adapter's listener as onFavoriteClick, with the company and
 * position captured at construction, and does nothing while that listener is null.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class CompanyClickListener implements View.OnClickListener {
	final BrowsingHistoryAdapter2 owner;
	final SimpleCompnayInfo company;
	final int position;

	CompanyClickListener(BrowsingHistoryAdapter2 owner,
			SimpleCompnayInfo company, int position) {
		this.owner = owner;
		this.company = company;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onFavoriteClick(company, position);
		}
	}
}
