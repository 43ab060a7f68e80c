/*
 * Receives the result of a QQ post started in ShareNewFragment.shareViaSdk. Only status code 200
 * shows a success toast and sets an empty result Intent on the fragment under request code
 * TYPE_TEXT. Other codes and onStart do nothing.
 */
package com.fennetix.qijia.business.share.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final ShareNewFragment fragment;

    ShareResultListener(ShareNewFragment shareNewFragment) {
	this.fragment = shareNewFragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socialEntity) {
	if (i == 200) {
	    Toast.makeText(this.fragment.getApplication(), "分享成功.", Toast.LENGTH_SHORT).show();
	    Intent resultIntent = new Intent();
		this.fragment.setFragmentResult(ShareNewFragment.TYPE_TEXT, resultIntent);

	}
    }

    @Override
    public void onStart() {

    }

}
