package com.fennetix.qijia.business.qijia.fragments;

import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.StringUtils;

class JoinSelectedIdsListener implements DialogHelper.ConfirmCallback {
    final AddRenMaiFragment fragment;

    JoinSelectedIdsListener(AddRenMaiFragment addRenMaiFragment) {
        fragment = addRenMaiFragment;
    }

    @Override
    public void onConfirm() {
        // Without a current group, keyword is left unchanged.
        if (fragment.currentGroup != null) {
            if (!StringUtils.isEmpty(fragment.keyword)) {
                // keyword is reset before the join, so ids from an earlier confirm are not kept.
                fragment.keyword = "";
            }
            if (fragment.allCards.size() > 0) {
                if (fragment.allCards.size() == 1) {
                    fragment.keyword = fragment.allCards.get(0);
                } else {
                    // This joins the ids with commas and no trailing comma. For example, ids a, b
                    // and c give "a,b,c".
                    for (int i = 0; i < fragment.allCards.size(); i++) {
                        if (i == fragment.allCards.size() - 1) {
                            fragment.keyword += fragment.allCards.get(i);
                        } else {
                            fragment.keyword += fragment.allCards.get(i) + ",";
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
