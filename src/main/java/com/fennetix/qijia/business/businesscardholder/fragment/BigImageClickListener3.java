/*
 * Opens BigImageActivity when the scanned card image page of CardImagePagerAdapter is tapped.
 * isJumpFrom 0 is always sent. The card, mode 4, the scan source and the image path are added only
 * when the fragment has a cardInfo.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.activity.BigImageActivity;

class BigImageClickListener3 implements View.OnClickListener {
    final CardImagePagerAdapter cardImagePagerAdapter;


    BigImageClickListener3(
            CardImagePagerAdapter cardImagePagerAdapter) {
        this.cardImagePagerAdapter = cardImagePagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // The host fragment is reached through the adapter's own fragment field, so the listener
        // holds no direct reference to it.
        Intent intent = new Intent(this.cardImagePagerAdapter.fragment.mAct,
                BigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isJumpFrom", 0);
        // Without a cardInfo the activity receives only isJumpFrom, with none of the card, mode or
        // image extras.
        if (null != this.cardImagePagerAdapter.fragment.cardInfo) {
            bundle.putSerializable("cardInfo",
                    this.cardImagePagerAdapter.fragment.cardInfo);
            bundle.putInt("mode", 4);
            bundle.putInt("isScanFrom",
                    this.cardImagePagerAdapter.fragment.isScanFrom);
            bundle.putString("imgPath",
                    this.cardImagePagerAdapter.fragment.imgPath);
        }

        intent.putExtras(bundle);
        this.cardImagePagerAdapter.fragment.startActivity(intent);
    }
}
