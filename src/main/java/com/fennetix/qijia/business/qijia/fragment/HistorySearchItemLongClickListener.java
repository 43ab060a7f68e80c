/*
 * Turns a long press on a history row into a confirmation dialog whose DeleteConfirmListener
 * removes that row.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;

class HistorySearchItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HistorySearchFragment fragment;

    HistorySearchItemLongClickListener(HistorySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                   long id) {
        //删除选中项
        final SimpleCompnayInfo info = fragment.histories.get(position - 1);
        // The raw position is passed on; DeleteConfirmListener subtracts one itself.
        fragment.showMutiDialog("是否确认删除？", new DeleteConfirmListener(this, info, position));
        // Returning true consumes the long press, so the list does not also report an ordinary
        // item click.
        return true;
    }
}
