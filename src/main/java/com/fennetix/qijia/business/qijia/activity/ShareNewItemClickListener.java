/*
 * Routes a tapped share option. Beans whose isPlatgorm returns true go to shareToUmeng, and the
 * rest go to shareToPlatform.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.share.bean.ShareBean;

class ShareNewItemClickListener implements AdapterView.OnItemClickListener {

    final ShareNewActivity activity;

    ShareNewItemClickListener(ShareNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes getBeans directly with no offset, so row 0 is the first bean.
        ShareBean shareBean = activity.shareAdapter.getBeans().get(position);
        if (shareBean.isPlatgorm()) {
            activity.shareToUmeng(shareBean);
        } else {
            activity.shareToPlatform(shareBean);
        }
    }
}
