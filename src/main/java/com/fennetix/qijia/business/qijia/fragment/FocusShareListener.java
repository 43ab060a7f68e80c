/*
 * Reacts to the end of a social share from the focus detail page. A 200 code shows a toast and
 * sets the fragment result to SHARE_SUCCESS; any other code does nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

// 分享回调
class FocusShareListener implements SocializeListeners.SnsPostListener {
    final H5FocusDetailFragment fragment;

    FocusShareListener(H5FocusDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    // 分享之后的回调
    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode,
                           SocializeEntity entity) {
        if (eCode == 200) {
            Toast.makeText(fragment.getApplication(), "分享成功.", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The intent is empty; the result code alone tells the receiving page that a share
            // happened.
            fragment.setFragmentResult(H5FocusDetailFragment.SHARE_SUCCESS, intent);
        }
    }


}
