/*
 * Routes broadcasts to CardInfoMainFragment by their action string. Scan results open
 * CardInfoEditFragment with a Bundle whose type and isScanFrom depend on the request code. QR
 * results open the manual-add or new-card screen on failure, or the editor on success. Refresh
 * actions reload either the selected group or the whole list, and a delete action removes a card
 * record. Actions not listed are ignored.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class CardInfoMainReceiver extends BroadcastReceiver {
    /**
     * Holds the card named by the latest del_card_record broadcast and is overwritten each time.
     */
    private CardInfoNew cardInfo;
    final CardInfoMainFragment fragment;

    CardInfoMainReceiver(CardInfoMainFragment cardinfomainfragment) {
        super();
        fragment = cardinfomainfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // equals is called on the action, so it must not be null.
        String action = intent.getAction();
        if (action.equals("Scan_Result")) {
            int reqCode = intent.getIntExtra("requestCode", 0);
            // Codes 300 and 3014 open the editor with type "2" and isScanFrom 1.
            // REQUEST_CODE_SCAN_CARD or 3013 give type "1" and isScanFrom 2. Any other code opens
            // nothing.
            if (reqCode != 300 && reqCode != 3014) {
                if (reqCode == CardInfoMainFragment.REQUEST_CODE_SCAN_CARD || reqCode == 3013) {
                    CardInfoNew card = (CardInfoNew) intent.getSerializableExtra("cardinfo");
                    String imgpath = intent.getStringExtra("imgpath");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cardInfo", card);
                    bundle.putString("imgPath", imgpath);
                    bundle.putString("type", "1");
                    bundle.putInt("jumpFrom", 3);
                    bundle.putInt("mode", 0);
                    bundle.putString("createType", "1");
                    bundle.putInt("isScanFrom", 2);
                    fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
                }
            } else {
                CardInfoNew card = (CardInfoNew) intent.getSerializableExtra("cardinfo");
                String imgpath = intent.getStringExtra("imgpath");
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", card);
                bundle.putString("imgPath", imgpath);
                bundle.putString("type", "2");
                bundle.putInt("jumpFrom", 3);
                bundle.putInt("mode", 0);
                bundle.putString("createType", "1");
                bundle.putInt("isScanFrom", 1);
                fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
            }
        } else if (action.equals("REFRESH_CARD_INFO")) {
            // findSelectedGroupIndex returns -1 when no group is selected, and then the full list
            // is reloaded with the source "broadcast".
            if (fragment.findSelectedGroupIndex() != -1) {
                fragment.loadGroupCards(fragment.findSelectedGroupIndex());
                fragment.loadCardInfoRequest();
            } else {
                fragment.loadCards(1, "broadcast");
            }
        } else if (action.equals("ScanQRFailWithMADD")) {
            // flagRequest defaults to -1, so an intent without it matches neither branch.
            if (intent.getIntExtra("flagRequest", -1) == 1)
                fragment.openManualAdd();
            else
            if (intent.getIntExtra("flagRequest", -1) == 4)
            {
                fragment.openNewCardEdit();
            }
        } else if (action.equals("ScanQRSucess")) {
            if (intent.getIntExtra("flagRequest", -1) == 1) {
                CardInfoNew cardinfo = (CardInfoNew) intent.getSerializableExtra("CardInfoNew");
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", cardinfo);
                bundle.putString("type", "2");
                bundle.putInt("jumpFrom", 6);
                bundle.putInt("mode", 1);
                bundle.putString("createType", "2");
                fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
            } else if (intent.getIntExtra("flagRequest", -1) == 4) {
                CardInfoNew cardinfo = (CardInfoNew) intent.getSerializableExtra("CardInfoNew");
                // With an own card, the scanned card takes its id, or an empty string when that id
                // is null, before opening in mode 3. Without one, the scanned id is kept.
                if (fragment.selfCard != null)
                    cardinfo.setId(fragment.selfCard.getId() != null ? fragment.selfCard.getId() : "");
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", cardinfo);
                bundle.putString("type", "1");
                bundle.putInt("jumpFrom", 6);
                bundle.putInt("mode", 3);
                bundle.putString("createType", "2");
                fragment.openPage(com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
            }
        } else if (action.equals("del_card_record")) {
            cardInfo = (CardInfoNew) intent.getSerializableExtra("cardInfoNew");
            // initialized is reset before deleteCardRecord runs.
            fragment.initialized = false;
            fragment.deleteCardRecord(cardInfo);
        } else if (action.equals("REFRESH_CARD_INFO")) {
            if (fragment.findSelectedGroupIndex() != -1) {
                fragment.loadGroupCards(fragment.findSelectedGroupIndex());
                fragment.loadCardInfoRequest();
            } else {
                fragment.loadCards(1, "broadcast");
            }
        } else if (action.equals("REFRESH_CARD_INFO_NEW")) {
            // This differs from the REFRESH_CARD_INFO handling only in passing an empty source to
            // loadCards.
            if (fragment.findSelectedGroupIndex() != -1) {
                fragment.loadGroupCards(fragment.findSelectedGroupIndex());
                fragment.loadCardInfoRequest();
            } else {
                fragment.loadCards(1, "");
            }
        }
    }
}
