/*
 * Listens for broadcasts for MyCardInfoFragment and sends each action to a fragment step. Scan
 * results open CardInfoEditFragment with the scanned card, refresh actions reload the card, and a
 * crop result uploads the cropped avatar.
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

class MyCardInfoReceiver extends BroadcastReceiver {
	
	final MyCardInfoFragment fragment;
	
	MyCardInfoReceiver(MyCardInfoFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		if(action.equals("Scan_Result"))
		{
			int scanFrom = intent.getIntExtra("requestCode", 0);
			// Only request code 3013 or the fragment's scan request code is handled; a missing
			// extra reads as 0 and is ignored.
			if(scanFrom == 3013 || scanFrom == MyCardInfoFragment.REQUEST_CODE_SCAN_CARD)
			{
				CardInfoNew cardInfo = (CardInfoNew) intent.getSerializableExtra("cardinfo");
				if(fragment.mCardInfo != null){
					// The scanned card takes the fragment's current card id, or an empty string
					// when that id is null, so the edit page works on the existing card.
					cardInfo.setId(fragment.mCardInfo.getId() != null ? fragment.mCardInfo.getId() : "");
				}
				
				String imagePath = intent.getStringExtra("imgpath");
				// The image path is saved under ChangeScannCard and mIsEdited is set, which makes
				// CardPagerAdapter decode this file instead of loading mImgPath.
				SharedPrefsUtil.putString("ChangeScannCard", imagePath);
				fragment.mIsEdited = true;
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("cardInfo", cardInfo);
				bundle.putString("imgPath", imagePath);
				bundle.putString("type", "1");
				bundle.putInt("jumpFrom", 5);
				bundle.putInt("mode", 0);
				// Both scan branches open the edit page with request code 1002; this one sends
				// mode 0 and the image path.
				fragment.openPageForResult(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 1002);
			}
		}
		else if(action.equals("refresh_individualcenter"))
		{
			fragment.loadCardInfo();
		}
		else if(action.equals("ScanQRFailWithMADD"))
		{
			// A missing flagRequest reads as -1, so only an explicit 2 triggers createCard.
			int flagRequest = intent.getIntExtra("flagRequest", -1);
			if (flagRequest == 2) {
				fragment.createCard();
			}
		}
		else if(action.equals("ScanQRSucess"))
		{
			int flagRequest = intent.getIntExtra("flagRequest", -1);
			if(flagRequest == 2)
			{
				// This branch reads the card from the CardInfoNew extra, sends mode 4 and passes
				// no image path.
				CardInfoNew cardInfo = (CardInfoNew) intent.getSerializableExtra("CardInfoNew");
				if(fragment.mCardInfo != null){
					cardInfo.setId(fragment.mCardInfo.getId() != null ? fragment.mCardInfo.getId() : "");
				}
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("cardInfo", cardInfo);
				bundle.putString("type", "1");
				bundle.putInt("jumpFrom", 5);
				bundle.putInt("mode", 4);
				fragment.openPageForResult(CardInfoEditFragment.class.getName(), bundle, SuperBaseFragment.Anim.default_anim, 1002);
			}
		}
		else if(action.equals("cutSucess"))
		{
			int flagRequest = intent.getIntExtra("flagRequest", -1); 
			if (flagRequest == 233) {
				// Only flagRequest 233 uploads the image at Constants.CROP_IMAGE_PATH, and it
				// reads the id from mCardInfo, so the fragment must already hold a card.
				fragment.uploadPersonImg(fragment.mCardInfo.getId(), Constants.CROP_IMAGE_PATH);
			}	
		}
		else if(action.equals("OperateImageCard"))
		{
			fragment.loadCardInfo();
		}
	}
}
