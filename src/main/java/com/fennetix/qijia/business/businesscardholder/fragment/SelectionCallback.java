package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;

class SelectionCallback implements DialogHelper.ConfirmCallback {

    final CardInfoBatchEditFragmentNew fragment;
    final StringBuilder builder;
    final ArrayList cards;

    SelectionCallback(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew, StringBuilder stringbuilder, ArrayList arraylist) {
        fragment = cardInfoBatchEditFragmentNew;
        builder = stringbuilder;
        cards = arraylist;
    }

    @Override
    public void onSelectionConfirmed() {
        // Without a group id the selection goes to batch import; with one, the selected names
        // become the members removed from that group.
        if (fragment.groupId == null) {
            fragment.batchImport(builder, cards);
        } else {
            // companyName is rebuilt from scratch each time so earlier selections do not
            // accumulate.
            if (!StringUtils.isEmpty(fragment.companyName)) {
                fragment.companyName = "";
            }
            if (fragment.selectedNames.size() > 0) {
                if (fragment.selectedNames.size() == 1) {
                    fragment.companyName = fragment.selectedNames.get(0);
                } else {
                    // Joins names with commas and no trailing comma, e.g. ["A","B","C"] gives
                    // "A,B,C". With no names, companyName stays empty and the delete is still
                    // sent.
                    for (int i = 0; i < fragment.selectedNames.size(); i++) {
                        if (i == fragment.selectedNames.size() - 1) {
                            fragment.companyName = fragment.companyName + fragment.selectedNames.get(i);
                            break;
                        }
                        fragment.companyName = fragment.companyName + fragment.selectedNames.get(i) + ",";
                    }
                }
            }
            fragment.deleteGroupMember(fragment.groupId, fragment.companyName);
        }
    }

    @Override
    public void onCancel() {
    }
}
