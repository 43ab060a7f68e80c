/*
 * Binds a list of NianbaoListResponse.Nianbao items to a ListView. Each row shows the year with a
 * fixed suffix and a date string. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.NianbaoListResponse;

import java.util.List;

/**
 * 列表适配器
 */
public class NianbaoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<NianbaoListResponse.Nianbao> nianbaoList;

	public NianbaoAdapter(Context context, List<NianbaoListResponse.Nianbao> resultList) {
		inflater = LayoutInflater.from(context);
		// Stored by reference, not copied, so changes to the caller's list appear after
		// notifyDataSetChanged.
		this.nianbaoList = resultList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of throwing.
		return nianbaoList == null ? 0 : nianbaoList.size();
	}

	@Override
	public Object getItem(int position) {
		return nianbaoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_nianbao_item, null);
			viewHolder = new ViewHolder();
			viewHolder.yearView = (TextView) convertView.findViewById(R.id.textView1);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.textView2);
			// The holder is cached on the row so recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The year gets a suffix, so 2016 shows as "2016年度".
		viewHolder.yearView.setText(nianbaoList.get(position).getAncheyear() + "年度");
		viewHolder.dateView.setText(nianbaoList.get(position).getAnchedate_str());
		return convertView;
	}

	public static class ViewHolder {
		private TextView yearView;
		private TextView dateView;
	}
}
