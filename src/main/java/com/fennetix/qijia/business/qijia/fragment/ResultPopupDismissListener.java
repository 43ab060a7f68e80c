/*
 * When the filter popup closes, rebuilds the fragment's saved filter states from the adapter's
 * checked positions and broadcasts a sort request for each.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.widget.PopupWindow;

import com.fennetix.qijia.utils.Utils;

import java.util.Map;

/**
 * 搜索结果筛选关闭的回调
 */
class ResultPopupDismissListener implements PopupWindow.OnDismissListener {

	private final CompanySearchResultFragment fragment;

	ResultPopupDismissListener(CompanySearchResultFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onDismiss() {
		// 检查筛选框的关闭选择状态
		Map<Integer, Boolean> checkedStates = fragment.filterAdapter.getCheckedStates();
		// savedStates is cleared first, so an empty checked map leaves it empty and sends no
		// broadcast. Each key is copied whatever its Boolean value.
		fragment.savedStates.clear();
		for (Integer position : checkedStates.keySet()) {
			// 保存最新状态
			fragment.savedStates.put(position,
					fragment.currentStates.get(position));
			Utils.sendSortSearchResult(position.intValue());
		}
	}

}
