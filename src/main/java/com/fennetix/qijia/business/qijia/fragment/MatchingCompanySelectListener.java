/*
 * Handles the match button on a company row, but only when jumpFrom is 1. If the row's lcid equals
 * the fragment's current lcid the link is removed, and otherwise the card is linked to that
 * company; other jumpFrom values ignore the click.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.adapter.CompanyMatchAdapter.OnMatchClickListener;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

/**
 * 选择公司
 */
class MatchingCompanySelectListener implements OnMatchClickListener {

    final MatchingCompanyFragment matchingCompanyFragment;

    MatchingCompanySelectListener(MatchingCompanyFragment matchingCompanyFragment) {
        this.matchingCompanyFragment = matchingCompanyFragment;
    }

    @Override
    public void onMatchClick(SimpleCompnayInfo info, int position) {
        if (matchingCompanyFragment.jumpFrom == 1) {
            // The fragment's lcid must be non-null here because equals is called on it; after an
            // unlink it holds an empty string.
            if (matchingCompanyFragment.lcid.equals(info.getLcid())) {
                //已匹配， 点击取消匹配
                matchingCompanyFragment.unmatchCompany(info, matchingCompanyFragment.id);
            } else {
                //点击匹配企业
                matchingCompanyFragment.loadMatchCompany(info.getLcid(), matchingCompanyFragment.id);
            }
        }
    }
}
