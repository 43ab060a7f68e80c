/*
 * Click handler on the card edit fragment that opens the large-image activity. It puts the
 * fragment's creation type and scan-origin flags into one bundle, and adds the card, mode and
 * image path only when a card is loaded.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fennetix.qijia.business.businesscardholder.activity.BigImageActivity;

class BigImageClickListener implements View.OnClickListener {
    final CardInfoEditFragment fragment;

    BigImageClickListener(CardInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The hosting activity starts the page, so the result for this request arrives in that
        // activity's result callback, not in the fragment.
        Intent intent = new Intent(fragment.mAct, BigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("createType", fragment.createType);
        // isJumpFrom is fixed at 1 for every launch from this listener.
        bundle.putInt("isJumpFrom", 1);
        bundle.putInt("isScanFrom", fragment.isScanFrom);
        bundle.putInt("isScanFrom_child", fragment.isScanFromChild);
        // With no card loaded, only the creation type and origin extras are sent.
        if (fragment.cardInfo != null) {
            bundle.putSerializable("cardInfo", fragment.cardInfo);
            bundle.putInt("mode", fragment.mode);
            bundle.putString("imgPath", fragment.imagePath);
        }
        intent.putExtras(bundle);
        // request code of the big image page
        fragment.mAct.startActivityForResult(intent, 7458);
    }
}
