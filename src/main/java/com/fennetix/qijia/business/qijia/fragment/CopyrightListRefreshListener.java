package com.fennetix.qijia.business.qijia.fragment;

class CopyrightListRefreshListener extends PagedRefreshListener {
    final CopyrightListFragment owner;

    CopyrightListRefreshListener(CopyrightListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    void load(boolean more) {
        // Load-more asks for the next page; a refresh starts again from page 1.
        this.owner.page = more ? this.owner.page + 1 : 1;
        this.owner.loadPage(more);
    }
}
