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
        // The removed image's path leaves imagePaths and the later ones move up, so the paths
        // keep the order of imageGroup's children.
        int index = receiver.fragment.imageGroup.indexOfChild(layout);
        System.arraycopy(receiver.fragment.imagePaths, index + 1, receiver.fragment.imagePaths, index, receiver.fragment.imagePaths.length - index - 1);
        receiver.fragment.imagePaths[receiver.fragment.imagePaths.length - 1] = null;
        receiver.fragment.imageGroup.removeView(layout);
        receiver.fragment.imageIndex--;
        if (receiver.fragment.imageIndex < 3) {
            receiver.fragment.addMapView.setVisibility(View.VISIBLE);
        }
    }
}
