/*
 * On a tap in the search-history list, takes that row's saved query, broadcasts it as new search
 * content and opens the search result for it.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.utils.Utils;

/**
 * 搜索历史某一项的点击回调
 *
 */
class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final CompanySearchListFragment fragment;

	SearchHistoryItemClickListener(CompanySearchListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 刷新搜索首页的数据
		CompanySearchHistory history = fragment.historyAdapter
				.getHistoryList().get(position - 1);
		String content = history.getName();
		Utils.sendRefreshSearchContent(content);
		// 调转结果页面逻辑
		fragment.openSearchResult(content);
	}

}
