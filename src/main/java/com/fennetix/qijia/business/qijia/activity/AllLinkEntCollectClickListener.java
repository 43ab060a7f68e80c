/*
 * Toggles the follow state of one company row. An empty collect id sends a follow request and any
 * other value sends a cancel request, and both pass along the row's icon.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.utils.StringUtils;

class AllLinkEntCollectClickListener implements View.OnClickListener {
	final AllLinkEntActivity.CompanyAdapter adapter;
	final int position;
	final ImageView imageView;

	AllLinkEntCollectClickListener(AllLinkEntActivity.CompanyAdapter companyAdapter, int pos, ImageView iv) {
		adapter = companyAdapter;
		position = pos;
		imageView = iv;
	}

	@Override
	public void onClick(View view) {
		// The row is read from the adapter's list at click time, so the stored position must still
		// index a valid entry.
		String lcid = adapter.companies.get(position).getLcid();
		if (StringUtils.isEmpty(adapter.companies.get(position)
				.getCollectid())) {// 未关注
			adapter.activity.addFavorite(lcid,imageView);
		} else {// 已经关注
			adapter.activity.cancelFavorite(lcid,imageView);
		}
	}
}
