/*
 * Forwards a tap on a match row to the owning adapter's OnMatchClickListener, with the company and
 * position captured when the row was bound.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.view.View;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class MatchClickListener implements View.OnClickListener {

    final CompanyMatchAdapter owner;
    final SimpleCompnayInfo company;
    final int position;

    MatchClickListener(CompanyMatchAdapter owner, SimpleCompnayInfo info, int position) {
        this.owner = owner;
        this.company = info;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The listener is read at tap time; if it is null, the tap does nothing.
        if (owner.onMatchListener != null) {
            owner.onMatchListener.onMatchClick(company, position);
        }
    }
}
