/*
 * Dispatches the personal center's broadcasts by action. Scan results for the card (Scan_Result
 * with request code 303, or ScanQRSucess with flag 2) carry a CardInfoNew, which is given the
 * current card's id and opened in CardInfoEditFragment. refresh_individualcenter reloads the card,
 * ScanQRFailWithMADD with flag 2 opens the card editor, cutSucess with flag 233 uploads the
 * cropped image as the avatar, and add_order redraws the menu. Unmatched actions or codes do
 * nothing.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.CardInfoEditFragment;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.framework.base.SuperBaseFragment;

class PersonalCenterActionReceiver extends BroadcastReceiver {
    final PersonalCenterFragment1 fragment;

    PersonalCenterActionReceiver(PersonalCenterFragment1 f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        CardInfoNew cardInfoNew = null;
        // equals is called on action, so every intent sent here must carry an action.
        if (action.equals("Scan_Result")) {
            if (intent.getIntExtra("requestCode", 0) == 303) {
                cardInfoNew = (CardInfoNew) intent.getSerializableExtra("cardinfo");
                if (fragment.cardInfo != null) {
                    // The scanned card takes the current card's id, or an empty string when that
                    // id is null; with no current cardInfo the scanned id stays.
                    cardInfoNew.setId(fragment.cardInfo.getId() != null ? fragment.cardInfo.getId() : "");
                }
                String path = intent.getStringExtra("imgpath");
                Bundle arguments = new Bundle();
                arguments.putSerializable("cardInfo", cardInfoNew);
                arguments.putString("imgPath", path);
                arguments.putString("type", "1");
                arguments.putInt("jumpFrom", 5);
                arguments.putInt("mode", 0);
                arguments.putInt("isFrom", 2);
                if (fragment.cardInfo != null) {
                }
                // The editor is opened with the boolean flag set to true and the extras above,
                // including the image path.
                fragment.openPage(true, CardInfoEditFragment.class.getName(), arguments, SuperBaseFragment.Anim.default_anim);
            }
        } else if (action.equals("refresh_individualcenter")) {
            fragment.loadCardInfo(fragment.cardType);
        } else if (action.equals("ScanQRFailWithMADD")) {
            if (intent.getIntExtra("flagRequest", -1) == 2) {
                fragment.openCardEditor();
            }
        } else if (action.equals("ScanQRSucess")) {
            if (intent.getIntExtra("flagRequest", -1) == 2) {
                cardInfoNew = (CardInfoNew) intent.getSerializableExtra("CardInfoNew");
                if (fragment.cardInfo != null) {
                    cardInfoNew.setId(fragment.cardInfo.getId() != null ? fragment.cardInfo.getId() : "");
                }
                Bundle args = new Bundle();
                args.putSerializable("cardInfo", cardInfoNew);
                args.putString("type", "1");
                args.putInt("jumpFrom", 5);
                // isOverFlag picks mode 5 over mode 4 and is also passed along as its own
                // argument.
                if (fragment.isOverFlag) {
                    args.putInt("mode", 5);
                } else {
                    args.putInt("mode", 4);
                }
                args.putBoolean("isOverFlag", fragment.isOverFlag);
                // The editor is opened for a result under request code 1002.
                fragment.openPageForResult(CardInfoEditFragment.class.getName(), args, SuperBaseFragment.Anim.default_anim, 1002);
            }
        } else if (action.equals("cutSucess")) {
            if (intent.getIntExtra("flagRequest", -1) == 233) {
                fragment.uploadAvatar(fragment.cardInfo.getId(), Constants.CROP_IMAGE_PATH);
            }
        } else if (action.equals("add_order")) {
            fragment.menuAdapter.notifyDataSetChanged();
        }
    }
}
