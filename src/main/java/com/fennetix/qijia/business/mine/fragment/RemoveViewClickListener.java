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
        host.fragment.pictureGroup.removeView(this.layout);
        // selectedIndex counts the attached images. Below 3 there is room again, so the add icon
        // comes back.
        host.fragment.selectedIndex--;
        if (host.fragment.selectedIndex < 3) {
            host.fragment.relateMapIcon.setVisibility(View.VISIBLE);
        }
    }
}
