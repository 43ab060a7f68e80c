/*
 * Confirm callback that wipes the search history of CompanySearchFragment, greys out and disables
 * its clear button, and broadcasts a search-list refresh; cancelling does nothing.
 */
package com.fennetix.qijia.business.qijia.fragment;

import com.fennetix.qijia.R;
import com.fennetix.qijia.utils.DialogHelper;
import com.fennetix.qijia.utils.Utils;
import com.lidroid.xutils.exception.DbException;

/**
 * 搜索历史清空之后的操作回调
 */
class SearchHistoryClearConfirm implements DialogHelper.ConfirmCallback {

	final CompanySearchFragment fragment;

	SearchHistoryClearConfirm(CompanySearchFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onConfirm() {

		// A DbException is only logged, so the button update and the broadcast still happen.
		try {
			fragment.searchHistoryDao.clearHistory();
		} catch (DbException e) {
			e.printStackTrace();
		}
		fragment.iv_clear.setImageResource(R.drawable.qingkong_wushuju_2x);
		fragment.iv_clear.setClickable(false);
		// 发送刷新广播
		Utils.sendRefreshSearchList();
	}

	@Override
	public void onCancel() {

	}

}
