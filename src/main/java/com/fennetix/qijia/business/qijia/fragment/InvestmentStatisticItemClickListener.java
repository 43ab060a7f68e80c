package com.fennetix.qijia.business.qijia.fragment;

/**
 * Opens the investments of the tapped region.
 */
class InvestmentStatisticItemClickListener extends GroupItemClickListener {

    InvestmentStatisticItemClickListener(InvestmentStatisticFragment fragment) {
        // Passes the company id, the 地区 group label and the list page to open.
        super(fragment, fragment.companyId, "地区", InvestmentListFragment.class);
    }
}
