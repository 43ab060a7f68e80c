/*
 * Opens the company detail for a tapped row, using the position directly as an index into the home
 * fragment's companyList.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeCompanyItemClickListener implements AdapterView.OnItemClickListener {

	final QijiaHomeFragment home;
	
	HomeCompanyItemClickListener(QijiaHomeFragment home){
		this.home = home;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		home.openCompanyDetail( home.companyList.get(position));
	}
}
