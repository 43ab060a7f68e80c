/*
 * Runs when the user confirms deleting a history row in HistorySearchFragment. It removes the
 * company from historyDao by lcid, removes the row from the in-memory histories list and redraws
 * the adapter. Cancelling does nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.DialogHelper;
import com.lidroid.xutils.exception.DbException;

class DeleteConfirmListener implements DialogHelper.ConfirmCallback {
    final HistorySearchItemLongClickListener outer;
    final SimpleCompnayInfo info;
    final int position;

    DeleteConfirmListener(HistorySearchItemLongClickListener outer, SimpleCompnayInfo info,
                          int position) {
        this.outer = outer;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // If the fragment is no longer visible, neither the stored history nor the list is
        // changed.
        if (!outer.fragment.isVisible()) {
            return;
        }
        if (info != null) {
            try {
                // A DbException is only printed, and the in-memory row is still removed below, so
                // the screen and the store can differ.
                outer.fragment.historyDao.removeHistory(info.getLcid());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // position counts from 1, as passed by HistorySearchItemLongClickListener; position 1
        // removes histories[0].
        outer.fragment.histories.remove(position - 1);
        outer.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {

    }
}
