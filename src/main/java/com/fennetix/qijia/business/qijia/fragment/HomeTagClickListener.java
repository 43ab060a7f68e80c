/*
 * Opens a company detail when a tag in the home flow layout is tapped, passing the tagDisplayNames
 * entry at the same position. It always returns true.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.View;

import com.fennetix.qijia.widget.flowlayout.FlowLayout;
import com.fennetix.qijia.widget.flowlayout.TagFlowLayout;

/**
 * 首页标签点击事件
 */
class HomeTagClickListener implements TagFlowLayout.OnTagClickListener {

	final QijiaHomeFragment home;
	
	HomeTagClickListener(QijiaHomeFragment home){
		this.home = home;
	}
	
	@Override
	public boolean onTagClick(View view, int position, FlowLayout parent) {
		home.openCompanyDetailById(home.tagDisplayNames.get(position));
		return true;
	}
}
