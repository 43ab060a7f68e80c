package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * Scan results started from this page (flagRequest 3) open the card edit page; a refresh request
 * reloads the list from page 1.
 */
class IKnowPeopleBroadcastReceiver extends BroadcastReceiver {
    final IKnowPeopleFragment owner;

    IKnowPeopleBroadcastReceiver(IKnowPeopleFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A refresh starts again at page 1 with the non-appending flag.
        if ("refresh_i_konw".equals(action)) {
            this.owner.pageIndex = 1;
            this.owner.loadData(false);
        } else if ("ScanQRFailWithMADD".equals(action)) {
            // flagRequest 3 marks scans started from this page. Other values, or a missing extra
            // read as -1, are ignored.
            if (intent.getIntExtra("flagRequest", -1) == 3) {
                this.owner.openManualAdd();
            }
        } else if ("ScanQRSucess".equals(action)) {
            if (intent.getIntExtra("flagRequest", -1) == 3) {
                // Here the card is under the key "CardInfoNew", but under "cardinfo" for
                // Scan_Result.
                CardInfoNew card = (CardInfoNew) intent.getSerializableExtra("CardInfoNew");
                // No image path goes with it. createType is "2" for this result and "1" for
                // Scan_Result.
                openEdit(card, null, "2");
            }
        } else if ("Scan_Result".equals(action)) {
            if (intent.getIntExtra("flagRequest", -1) == 3) {
                CardInfoNew card = (CardInfoNew) intent.getSerializableExtra("cardinfo");
                openEdit(card, intent.getStringExtra("imgpath"), "1");
            }
        }
    }

    private void openEdit(CardInfoNew card, String imgPath, String createType) {
        // A missing card opens nothing.
        if (card == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", card);
        bundle.putString("imgPath", imgPath);
        // jumpFrom 7, mode 1 and type "2" are the same for every scan result.
        bundle.putInt("jumpFrom", 7);
        bundle.putInt("mode", 1);
        bundle.putString("type", "2");
        bundle.putString("createType", createType);
        this.owner.openPage(true, CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim);
    }
}
