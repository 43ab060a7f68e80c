/*
 * Opens the detail page for a tapped company in SearchByArtificialPerson's results.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class SearchPersonItemClickListener implements AdapterView.OnItemClickListener {

	final SearchByArtificialPerson person;
	
	SearchPersonItemClickListener(SearchByArtificialPerson person){
		this.person = person;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is reduced by one before indexing the adapter's company list, so a tap at
		// position 1 opens company 0.
		SimpleCompnayInfo companyInfo = person.resultAdapter.getCompanyList().get(position - 1);
		person.openCompanyDetail(companyInfo);
		
	}

}
