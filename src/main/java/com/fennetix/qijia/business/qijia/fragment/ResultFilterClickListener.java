/*
 * Click handler for one filter option of the search-result adapter. It shows the tapped view,
 * records its position as the only selection, redraws the list and closes the popup.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;
import android.widget.TextView;

/**
 * 搜索结果首页，筛选的点击回调
 *
 */
class ResultFilterClickListener implements View.OnClickListener {

	final CompanySearchResultFragment.ResultAdapter adapter;
	final int position;

	ResultFilterClickListener(CompanySearchResultFragment.ResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 显示被选择的
		TextView textView = (TextView) v;
		textView.setVisibility(View.VISIBLE);
		// 保存关闭状态
		adapter.selectedPositions.clear();
		adapter.selectedPositions.put(position, true);
		adapter.notifyDataSetChanged();
		// 关闭筛选框
		adapter.resultFragment.resultPopup.dismiss();
	}

}
