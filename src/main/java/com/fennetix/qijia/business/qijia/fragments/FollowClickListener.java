/*
 * Click handler for a follow icon in the EntAdapter list. It looks up the company at the bound
 * position and asks the outer fragment to follow or unfollow it.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.View;
import android.widget.ImageView;

import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;

class FollowClickListener implements View.OnClickListener {
	final AllLinkEntByDate.EntAdapter adapter;
	final int position;
	final ImageView button;

	FollowClickListener(AllLinkEntByDate.EntAdapter adapter, int position, ImageView imageView) {
		this.adapter = adapter;
		this.position = position;
		this.button = imageView;
	}

	@Override
	public void onClick(View view) {
		// A click that Utils.isFastClick() reports as fast is ignored.
		if (!Utils.isFastClick()) {
			String lcid = adapter.companies.get(position).getLcid();
			// An empty collectid means the company is not yet followed, so the click adds it;
			// otherwise it cancels.
			if (StringUtils.isEmpty(adapter.companies.get(position)
					.getCollectid())) {
				adapter.outer.addFavorite(lcid, button);
			} else {
				adapter.outer.cancelFavorite(lcid, button);
			}
		}

	}
}
