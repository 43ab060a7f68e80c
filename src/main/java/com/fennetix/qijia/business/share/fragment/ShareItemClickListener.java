/*
 * Routes a tap on a share grid cell by taking the bean at the same position from the fragment's
 * adapter list and sending it to handlePlatformClick or handleNonPlatformClick, depending on its
 * isPlatgorm flag.
 */
package com.fennetix.qijia.business.share.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.share.bean.ShareBean;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareNewFragment fragment;

    ShareItemClickListener(ShareNewFragment shareNewFragment) {
	this.fragment = shareNewFragment;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	ShareBean shareBean = this.fragment.shareAdapter.getBeans().get(position);
	if (shareBean.isPlatgorm()) {
	    this.fragment.handlePlatformClick(shareBean);
	} else {
	    this.fragment.handleNonPlatformClick(shareBean);
	  }
	}

}
