/*
 * Runs when the user confirms unbinding the swiped card. It stores the position in matchIndex and
 * refuses cards of type "5" with a toast. For other cards, it looks in the card's entList for a
 * company whose lcid equals the fragment's companyLcid and, if one is found, asks the fragment to
 * unmatch that company's id.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.text.TextUtils;

import com.fennetix.qijia.business.businesscardholder.bean.CardCompanyInfo;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.utils.DialogHelper;

import java.util.List;

class UnbindMatchCallback implements DialogHelper.ConfirmCallback {

    final MoreRenMaiMenuItemListener listener;
    final int position;

    UnbindMatchCallback(MoreRenMaiMenuItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onConfirm() {

        // matchIndex is set before any check, so it is updated even when the card is refused.
        listener.fragment.matchIndex = position;

        // position is used directly as an allCards index, unlike the item click listener, which
        // subtracts 1.
        CardInfoNew card = listener.fragment.allCards.get(position);
        if ("5".equals(card.getType())) {
            listener.fragment.showToastCry("企+小秘书不能解除匹配哦");
        } else {
            listener.fragment.matchedCompanyId = "";
            if (card != null) {
                List<CardCompanyInfo> entList = card.getEntList();
                // The loop keeps going after a match, so when several entries share the lcid, the
                // last one's id is used. Entries with an empty lcid are skipped.
                for (CardCompanyInfo cardCompanyInfo : entList) {
                    String lcid = cardCompanyInfo.getLcid();
                    if (!TextUtils.isEmpty(lcid)) {
                        if (lcid.equals(listener.fragment.companyLcid)) {
                            listener.fragment.matchedCompanyId = cardCompanyInfo.getId();
                        }
                    }
                }
            }
            // matchedCompanyId is cleared first, so nothing is sent when no company matches.
            if (!TextUtils.isEmpty(listener.fragment.matchedCompanyId)) {
                listener.fragment.loadUnMatchCompany(listener.fragment.matchedCompanyId);
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
