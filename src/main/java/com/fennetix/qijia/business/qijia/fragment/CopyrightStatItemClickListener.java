package com.fennetix.qijia.business.qijia.fragment;

/**
 * Opens the software copyrights of the tapped class.
 */
class CopyrightStatItemClickListener extends GroupItemClickListener {

    CopyrightStatItemClickListener(CopyrightStatisticFragment fragment) {
        // Passes the fragment's recordId and the type "分类" to the list page.
        super(fragment, fragment.recordId, "分类", CopyrightListFragment.class);
    }
}
