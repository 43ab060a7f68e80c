/*
 * Shows past company searches as one-line rows holding only the searched name. Each row is
 * inflated once and then reused through a ViewHolder kept as the view's tag. The list from the
 * constructor or setHistoryList is read directly, and a null list gives zero rows.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.CompanySearchHistory;
import com.fennetix.qijia.utils.Logger;

import java.util.List;

public class CompanySearchHistoryAdapter extends BaseAdapter{
	private Context context;
	private List<CompanySearchHistory> historyList;
	/**
	 * Shared field that each getView call reassigns, so it only refers to the row currently being
	 * bound.
	 */
	private ViewHolder holder;

	public List<CompanySearchHistory> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(List<CompanySearchHistory> historyList) {
		this.historyList = historyList;
	}

	public CompanySearchHistoryAdapter(Context context,
			List<CompanySearchHistory> historyList) {
		super();
		this.context = context;
		this.historyList = historyList;
	}

	@Override
	public int getCount() {
		return historyList == null ? 0 : historyList.size();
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

		// Logs each bound position through Logger's error channel every time a row is drawn.
		Logger.logError("-----------" + position);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_company_search_history, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// No null checks: the entry and its name must both be non-null, or trim throws.
		CompanySearchHistory history = historyList.get(position);
		// trim drops surrounding whitespace, so "  Acme  " is shown as "Acme".
		holder.nameView.setText(history.getName().trim());

		return convertView;
	}

	class ViewHolder {
		TextView nameView;
	}
}
