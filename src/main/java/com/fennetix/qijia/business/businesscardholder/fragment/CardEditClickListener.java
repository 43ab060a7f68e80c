/*
 * Opens the photo dialog when the card is tapped, except for cards whose type is "5", which ignore
 * the tap.
 */
package com.fennetix.qijia.business.businesscardholder.fragment;

import android.view.View;

class CardEditClickListener implements View.OnClickListener {
    final NewInfoDetailFragment newInfoDetailFragment;

    CardEditClickListener(
            NewInfoDetailFragment newInfoDetailFragment) {
        this.newInfoDetailFragment = newInfoDetailFragment;
    }

    @Override
    public void onClick(View view) {
        // Comparing from the literal means a null type does not throw, and such a card opens the
        // dialog.
        if (!"5".equals(this.newInfoDetailFragment.cardInfo.getType())) {
            newInfoDetailFragment.showPhotoDialog();
        }
    }
}
