/*
 * Feeds a grid of share targets, where each ShareBean in the list given to setBeans becomes one
 * cell showing its icon resource and platform label. getView inflates the cell layout only when no
 * recycled view is offered. It keeps the looked-up child views in a ViewHolder stored as the
 * view's tag, so recycled cells skip findViewById. setBeans must be called before the grid asks
 * for a count, because getCount reads the list directly.
 */
package com.fennetix.qijia.business.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.share.bean.ShareBean;

import java.util.ArrayList;

public class ShareAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied. ShareItemClickListener reads this same list back by position,
	 * so grid positions and list indexes must stay aligned.
	 */
	private ArrayList<ShareBean> beans;
	private Context context;

	public void setBeans(ArrayList<ShareBean> beans) {
		this.beans = beans;
	}

	public ShareAdapter(Context context) {
		super();
		this.context = context;
	}

	public ArrayList<ShareBean> getBeans() {
		return beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_share_grid, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.share_icon);
			holder.platformText = (TextView) convertView.findViewById(R.id.share_platform);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.iconView.setImageResource(beans.get(position).getShareIcon());
		holder.platformText.setText(beans.get(position).getSharePlatform());

		return convertView;
	}

	class ViewHolder {
		ImageView iconView;
		TextView platformText;

	}

}
