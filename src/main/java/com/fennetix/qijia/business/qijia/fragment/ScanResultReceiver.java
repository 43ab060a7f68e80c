package com.fennetix.qijia.business.qijia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

/**
 * A card scanned from this page's camera button opens the card edit page; the page's result comes
 * back under REQUEST_CODE_UPDATE.
 */
class ScanResultReceiver extends BroadcastReceiver {
    final QijiaFragment owner;

    ScanResultReceiver(QijiaFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The request code check stops Scan_Result broadcasts meant for other requests from
        // opening an edit page here.
        if ("Scan_Result".equals(intent.getAction())
                && intent.getIntExtra("requestCode", 0) == QijiaFragment.REQUEST_CODE_PREVIEW) {
            // The card is passed on as read, even when the extra is absent.
            CardInfoNew card = (CardInfoNew) intent.getSerializableExtra("cardinfo");
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardInfo", card);
            // Incoming keys are lower case and outgoing ones camel case; each side must match the
            // keys its peer uses.
            bundle.putString("imgPath", intent.getStringExtra("imgpath"));
            bundle.putInt("jumpFrom", 3);
            bundle.putString("type", "2");
            bundle.putInt("mode", 0);
            bundle.putString("createType", "1");
            this.owner.openPageForResult(CardInfoEditFragment.class.getName(), bundle,
                    SuperBaseFragment.Anim.default_anim, QijiaFragment.REQUEST_CODE_UPDATE);
        }
    }
}
