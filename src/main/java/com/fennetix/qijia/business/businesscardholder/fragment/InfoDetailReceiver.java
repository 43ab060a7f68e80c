/*
 * Receives the app's broadcasts for NewInfoDetailFragment and acts by action name. A scan result
 * or a successful QR scan, each with the expected code, opens CardInfoEditFragment with request
 * code 200. For a scan result the extras are the scanned card, the image path, type "2" and mode
 * 0; for a QR scan they are type "1" and mode 4. Both carry jumpFrom 5 and the current card's id.
 * Other actions reload the card, add a new card after a failed QR scan, upload a cropped avatar or
 * refresh the data. Actions that match none of these are ignored.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.constants.Constants;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.utils.SharedPrefsUtil;

class InfoDetailReceiver extends BroadcastReceiver {
    final NewInfoDetailFragment newInfoDetailFragment;

    InfoDetailReceiver(
            NewInfoDetailFragment newInfoDetailFragment) {
        this.newInfoDetailFragment = newInfoDetailFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("Scan_Result")) {// 扫描返回
            // A missing extra gives 0, which matches neither accepted request code.
            int requstCode = intent.getIntExtra("requestCode", 0);
            if (requstCode == 3014
                    || requstCode == 3034) {
                CardInfoNew cardinfo = (CardInfoNew) intent
                        .getSerializableExtra("cardinfo");
                // The scanned card takes the displayed card's id, or "" when that id is null; when
                // there is no current card it keeps its own id.
                if (null != newInfoDetailFragment.cardInfo) {
                    String id = newInfoDetailFragment.cardInfo.getId();
                    if (null != newInfoDetailFragment.cardInfo.getId()) {

                        cardinfo.setId(id);
                    } else {
                        cardinfo.setId("");
                    }

                }
                String path = intent.getStringExtra("imgpath");
                // The image path is saved under "ChangeScannCard" as well as being passed in the
                // bundle.
                SharedPrefsUtil.putString("ChangeScannCard", path);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", cardinfo);
                bundle.putString("imgPath", path);
                bundle.putString("type", "2");
                bundle.putInt("jumpFrom", 5);
                bundle.putInt("mode", 0);
                newInfoDetailFragment.openPageForResult(CardInfoEditFragment.class.getName(), bundle,
                        SuperBaseFragment.Anim.default_anim, 200);
            }
        } else if (action
                .equals("refresh_individualcenter")) {// 刷新名片信息
            newInfoDetailFragment.reloadCardInfo();
        } else if (action.equals("ScanQRFailWithMADD")) {// 二维码扫描失败
            // A missing flag gives -1, so only broadcasts that carry flagRequest 2 add a card.
            int flagRequest = intent.getIntExtra("flagRequest", -1);
            if (flagRequest == 2) {
                newInfoDetailFragment.addNewCard();
            }
        } else if (action.equals("ScanQRSucess")) {// 二维码扫描成功

            int flagRequest = intent.getIntExtra("flagRequest", -1);
            if (flagRequest == 2) {
                CardInfoNew cardInfoNew = (CardInfoNew) intent
                        .getSerializableExtra("CardInfoNew");
                // Same id carry-over as the scan branch: the current id, "" when it is null, or
                // the scanned card's own id when there is no current card.
                if (null != newInfoDetailFragment.cardInfo) {

                    String id = newInfoDetailFragment.cardInfo.getId();
                    if (null != newInfoDetailFragment.cardInfo.getId()) {
                        cardInfoNew.setId(id);
                    } else {
                        cardInfoNew.setId("");
                    }

                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", cardInfoNew);
                bundle.putString("type", "1");

                bundle.putInt("jumpFrom", 5);
                bundle.putInt("mode", 4);
                newInfoDetailFragment.openPageForResult(CardInfoEditFragment.class.getName(), bundle,
                        SuperBaseFragment.Anim.default_anim, 200);
            }
        } else if (action.equals("cutSucess")) {

            int flagRequest = intent.getIntExtra("flagRequest", -1);
            // Only flag 234 triggers the upload. cardInfo must be non-null here because its id is
            // read without a check.
            if (flagRequest == 234) {
                newInfoDetailFragment.uploadPersonImg(newInfoDetailFragment.cardInfo.getId(),
                        Constants.CROP_IMAGE_PATH);
            }


        }else if (action.equals("OperateImageCard")) {//刷新数据
            newInfoDetailFragment.refreshData();
        }
    }
}
