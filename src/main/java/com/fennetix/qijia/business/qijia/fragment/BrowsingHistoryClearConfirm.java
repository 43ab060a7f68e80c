/*
 * Confirm callback that wipes the browsing history of CompanySearchFragment, greys out its clear
 * button and broadcasts a list refresh; cancelling does nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

/**
 * 最近浏览已经清空的回调
 *
 */
class BrowsingHistoryClearConfirm implements DialogHelper.ConfirmCallback {

	final CompanySearchFragment fragment;

	BrowsingHistoryClearConfirm(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onConfirm() {
		// A DbException is only logged, so the button is still disabled and the refresh still sent
		// when the wipe fails.
		try {
			fragment.browsingHistoryDao.clearHistory();
		} catch (DbException e) {
			e.printStackTrace();
		}
		fragment.iv_clear.setImageResource(R.drawable.qingkong_wushuju_2x);
		fragment.iv_clear.setClickable(false);
		// 发送刷新广播
		Utils.sendRefreshScannList();
	}

	@Override
	public void onCancel() {
	}

}
