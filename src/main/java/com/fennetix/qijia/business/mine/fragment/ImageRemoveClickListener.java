package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Removes one thumbnail container and frees a slot so another image can be added.
 */
class ImageRemoveClickListener implements View.OnClickListener {
    final ImageSelectedReceiver receiver;
    final RelativeLayout layout;

    ImageRemoveClickListener(ImageSelectedReceiver receiver, RelativeLayout layout) {
        this.receiver = receiver;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        receiver.fragment.imageGroup.removeView(layout);
        // The count drops, but entries already in imagePaths are not cleared here.
        receiver.fragment.imageIndex--;
        if (receiver.fragment.imageIndex < 3) {
            receiver.fragment.addMapView.setVisibility(View.VISIBLE);
        }
    }
}
