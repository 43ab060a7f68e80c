package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

/**
 * A tap selects the company, or takes it out of the selection when it is already selected.
 */
class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final BiaoqianSearchCampany_MultiselectFragment owner;

    CompanyItemClickListener(BiaoqianSearchCampany_MultiselectFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SimpleCompnayInfo company = (SimpleCompnayInfo) parent.getItemAtPosition(position);
        if (company == null) {
            return;
        }
        // remove returns false when the company was not selected, so one call both tests and
        // unselects; this relies on SimpleCompnayInfo equality.
        if (!this.owner.selectedCompanies.remove(company)) {
            this.owner.selectedCompanies.add(company);
        }
        // Redraws so the marks follow the selection.
        this.owner.updateAdapter();
    }
}
