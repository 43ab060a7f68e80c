/*
 * Handles a tap on a company row in MatchingCompanyFragment. It first records the tapped company
 * as selectedCompany, and then jumpFrom picks the action. With 1 the company detail always opens.
 * With 0 the card is linked to the company while isFirstLoad is true, and the detail opens after
 * that. isNewMatch chooses between the two link requests, and the new-match request also sends the
 * company name. Other jumpFrom values only record the selection.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

import java.util.List;

/**
 * 单个item的点击
 */
class MatchingCompanyItemClickListener implements AdapterView.OnItemClickListener {

    final MatchingCompanyFragment matchingCompanyFragment;

    MatchingCompanyItemClickListener(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<SimpleCompnayInfo> companies = matchingCompanyFragment.companyAdapter.getCompanies();
        // Positions count the list header, so a tap at position 3 selects companies.get(2).
        matchingCompanyFragment.selectedCompany = companies.get(position - 1);

        if (matchingCompanyFragment.jumpFrom == 1) {
            //进入企业详情
            matchingCompanyFragment.openCompanyDetail(matchingCompanyFragment.selectedCompany);

        } else if (matchingCompanyFragment.jumpFrom == 0) {
            if (matchingCompanyFragment.isFirstLoad) {
                if (matchingCompanyFragment.isNewMatch) {
                    //关联企业
                    matchingCompanyFragment.loadNewMatchCompany(
                            matchingCompanyFragment.selectedCompany.getLcid(),
                            matchingCompanyFragment.id,
                            matchingCompanyFragment.selectedCompany.getFei_entname());
                } else {
                    //关联企业
                    matchingCompanyFragment.loadMatchCompany(
                            matchingCompanyFragment.selectedCompany.getLcid(),
                            matchingCompanyFragment.id);
                }

            } else {
                //进入企业详情
                matchingCompanyFragment.openCompanyDetail(matchingCompanyFragment.selectedCompany);
            }
        }
    }
}
