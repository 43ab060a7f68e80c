package com.fennetix.qijia.business.qijia.fragment;

/**
 * Opens the job postings of the tapped region.
 */
class JobStatItemClickListener extends GroupItemClickListener {

    JobStatItemClickListener(JobStatisticFragment fragment) {
        // Passes the record id, the 地区 group label and the list page to open.
        super(fragment, fragment.recordId, "地区", JobListFragment.class);
    }
}
