/*
 * When a company in the search results is picked, stores its lcid in pendingName and runs
 * searchNewMatch or searchMatch depending on isNewMatch. It then records the company as
 * selectedCompany, reports it through the fragment callback and hides the keyboard.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.utils.KeyboardUtil;

/**
 * 选择某一条公司信息
 */
class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final AutoSearchCompanyFragment fragment;

    CompanyItemClickListener(AutoSearchCompanyFragment autoSearchCompanyFragment) {
        this.fragment = autoSearchCompanyFragment;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // pendingName receives the company's lcid, and the link listeners later send that value
        // with their refresh broadcast.
        fragment.pendingName = fragment.companies.get(position).getLcid();
        if (fragment.isNewMatch) {
            fragment.searchNewMatch(fragment.pendingName, fragment.cardId, fragment.companies.get(position).getFei_entname());
        } else {
            fragment.searchMatch(fragment.pendingName, fragment.cardId, fragment.companies.get(position).getFei_entname());
        }
        fragment.selectedCompany = fragment.companies.get(position);
        fragment.callback.onCompanyInfo(fragment.selectedCompany);
        KeyboardUtil.hideKeyboard(fragment.mAct);
    }
}
