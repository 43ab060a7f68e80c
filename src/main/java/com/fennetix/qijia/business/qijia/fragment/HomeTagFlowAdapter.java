/*
 * Renders each tag string of the home flow layout as a TextView inflated from R.layout.tv_resou.
 */
package com.fennetix.qijia.business.qijia.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.widget.flowlayout.FlowLayout;
import com.fennetix.qijia.widget.flowlayout.TagAdapter;

import java.util.List;

/**
 * 主页页面标签adapter
 */
class HomeTagFlowAdapter extends TagAdapter<String> {

	final QijiaHomeFragment home;
	final LayoutInflater inflater;
	
	HomeTagFlowAdapter(QijiaHomeFragment home, List datas,LayoutInflater inflater){
		super(datas);
		this.home = home;
		this.inflater = inflater;
	}
	
	@Override
	public View getView(FlowLayout parent, int position, String tagName) {
        // Inflating against home.tagFlowLayout with attachToRoot false gives the view that
        // parent's layout params without adding it. The flow layout attaches the returned view
        // itself.
        TextView tv = (TextView) inflater.inflate(R.layout.tv_resou, home.tagFlowLayout, false);
        tv.setText(tagName);
        return tv;
	}
}
