package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Removes one attached feedback image and frees a slot for another.
 */
class RemoveViewClickListener implements View.OnClickListener {
    final FeedbackImageReceiver host;
    final RelativeLayout layout;

    RemoveViewClickListener(FeedbackImageReceiver host, RelativeLayout layout) {
        this.host = host;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The removed image's path leaves picturePaths and the later ones move up, so the paths
        // keep the order of pictureGroup's children.
        int index = host.fragment.pictureGroup.indexOfChild(this.layout);
        System.arraycopy(host.fragment.picturePaths, index + 1, host.fragment.picturePaths, index, host.fragment.picturePaths.length - index - 1);
        host.fragment.picturePaths[host.fragment.picturePaths.length - 1] = null;
        host.fragment.pictureGroup.removeView(this.layout);
        // selectedIndex counts the attached images. Below 3 there is room again, so the add icon
        // comes back.
        host.fragment.selectedIndex--;
        if (host.fragment.selectedIndex < 3) {
            host.fragment.relateMapIcon.setVisibility(View.VISIBLE);
        }
    }
}
