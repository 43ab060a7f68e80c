/*
 * On confirm, joins the fragment's selectedCardIds into one comma-separated string in
 * joinedCardIds when a current group is set; cancel does nothing.
 */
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
        // Without a current group, joinedCardIds is left unchanged.
        if (fragment.currentGroup != null) {
            if (!StringUtils.isEmpty(fragment.joinedCardIds)) {
                // joinedCardIds is reset before the join, so ids from an earlier confirm are not kept.
                fragment.joinedCardIds = "";
            }
            if (fragment.selectedCardIds.size() > 0) {
                // A single id is copied as is; for ids 4, 7 and 9 the loop builds "4,7,9". An
                // empty selection adds nothing.
                if (fragment.selectedCardIds.size() == 1) {
                    fragment.joinedCardIds = fragment.selectedCardIds.get(0);
                } else {
                    for (int i = 0; i < fragment.selectedCardIds.size(); i++) {
                        // Only the last id is appended without a trailing comma.
                        if (i == fragment.selectedCardIds.size() - 1) {
                            fragment.joinedCardIds += fragment.selectedCardIds.get(i);
                        } else {
                            fragment.joinedCardIds += fragment.selectedCardIds.get(i) + ",";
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
