package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CopyrightInfo;

import java.util.ArrayList;

public class CopyrightAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Shared field reassigned on every getView call; only valid for the row being bound.
	 */
	private ViewHolder holder;
	private ArrayList<CopyrightInfo> copyrights;

	public ArrayList<CopyrightInfo> getCopyrights() {
		return copyrights;
	}

	public void setCopyrights(ArrayList<CopyrightInfo> copyrights) {
		this.copyrights = copyrights;
	}

	public CopyrightAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return copyrights == null ? 0 : copyrights.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_copyright_list, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_branch_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_create_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The entry is used without a null check, so every element of the list must be non-null.
		CopyrightInfo copyright = copyrights.get(position);
		holder.nameView.setText(copyright.getFrj_softname());
		holder.dateView.setText(copyright.getFrj_regdate());

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
		TextView dateView;
	}
}
