/*
 * Handles a tap on a search result: the company at that position is passed to
 * Utils.sendBiaoqianAddEdit, then the page pops back and the keyboard is hidden.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.utils.KeyboardUtil;
import com.fennetix.qijia.utils.Utils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final BiaoqianSearchCompanyFragment owner;

    SearchItemClickListener(BiaoqianSearchCompanyFragment fragment) {
        this.owner = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long l) {
        // The position indexes companies directly, with no offset.
        Utils.sendBiaoqianAddEdit(this.owner.companies.get(position));
        this.owner.popToBack();
        KeyboardUtil.hideKeyboard(this.owner.mAct);
    }
}
