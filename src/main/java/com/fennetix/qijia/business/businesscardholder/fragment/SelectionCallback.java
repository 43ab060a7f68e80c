package com.fennetix.qijia.business.businesscardholder.fragment;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;

class SelectionCallback implements DialogHelper.ConfirmCallback {

    final CardInfoBatchEditFragmentNew fragment;
    final StringBuilder builder;
    final ArrayList cards;

    SelectionCallback(CardInfoBatchEditFragmentNew cardInfoBatchEditFragmentNew, StringBuilder stringbuilder, ArrayList cardList) {
        fragment = cardInfoBatchEditFragmentNew;
        builder = stringbuilder;
        cards = cardList;
    }

    @Override
    public void onConfirm() {
        // Without a group the selected cards are deleted; with one, the selected ids become the
        // members removed from that group.
        if (fragment.currentGroup == null) {
            fragment.doDeleteCards(builder, cards);
        } else {
            // text is rebuilt from scratch each time so earlier selections do not
            // accumulate.
            if (!StringUtils.isEmpty(fragment.text)) {
                fragment.text = "";
            }
            if (fragment.names.size() > 0) {
                if (fragment.names.size() == 1) {
                    fragment.text = fragment.names.get(0);
                } else {
                    // Joins names with commas and no trailing comma, e.g. ["A","B","C"] gives
                    // "A,B,C". With no names, text stays empty and the delete is still
                    // sent.
                    for (int i = 0; i < fragment.names.size(); i++) {
                        if (i == fragment.names.size() - 1) {
                            fragment.text = fragment.text + fragment.names.get(i);
                            break;
                        }
                        fragment.text = fragment.text + fragment.names.get(i) + ",";
                    }
                }
            }
            fragment.removeFromGroup(fragment.currentGroup, fragment.text);
        }
    }

    @Override
    public void onCancel() {
    }
}
