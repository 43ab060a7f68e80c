/*
 * Binds browsing-history company records to list rows that show each company's name, registered
 * capital and establishment date, plus a star whose image depends on whether the record has a
 * collect id. Each row is inflated once, and later calls reuse it through a ViewHolder stored as
 * the view's tag. Each bind attaches a click listener to the favorite container. That listener
 * forwards the row's company and position to the OnFavoriteClickListener given to setListener, if
 * one is set. setBrowsingList only swaps the list reference, so the caller must still notify the
 * adapter before the list redraws.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

public class BrowsingHistoryAdapter2 extends BaseAdapter {

	private List<BrowsingHistoryCompnayInfo> browsingList;
	private Context context;
	/**
	 * Shared field that every getView call overwrites, so it is only meaningful during the current
	 * call.
	 */
	private ViewHolder holder;
	/**
	 * Read by CompanyClickListener at click time, so a listener set after rows are bound still
	 * receives their clicks.
	 */
	OnFavoriteClickListener listener;

	public OnFavoriteClickListener getListener() {
		return listener;
	}

	public void setListener(OnFavoriteClickListener listener) {
		this.listener = listener;
	}

	public List<BrowsingHistoryCompnayInfo> getBrowsingList() {
		return browsingList;
	}

	public void setBrowsingList(List<BrowsingHistoryCompnayInfo> browsingList) {
		this.browsingList = browsingList;
	}

	public BrowsingHistoryAdapter2(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data is set.
		return browsingList == null ? 0 : browsingList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_company_info,
					null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.introView = (TextView) convertView
					.findViewById(R.id.tv_intro);
			holder.buildTimeView = (TextView) convertView
					.findViewById(R.id.tv_build_time);
			holder.favoriteIconView = (ImageView) convertView
					.findViewById(R.id.iv_favorite);
			holder.favoriteContainer = (RelativeLayout) convertView
					.findViewById(R.id.rl_favorite);
			// Hidden only on freshly inflated rows; nothing later in getView changes this
			// visibility again.
			holder.favoriteContainer.setVisibility(View.INVISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Guards against a position beyond the current list, which can happen if the list was
		// replaced without a notify.
		if (browsingList != null && position < browsingList.size()) {
			// Elements are assigned as SimpleCompnayInfo, so BrowsingHistoryCompnayInfo must
			// extend it.
			SimpleCompnayInfo company = browsingList.get(position);
			// A null entry skips all binding, so a recycled row keeps the previous company's texts
			// and listener.
			if (company != null) {
				holder.buildTimeView.setText(company.getFei_esdate());
				// The capital is shown with the suffix 万元 appended, so a value of "500" is
				// displayed as "500万元".
				holder.introView.setText(company.getFei_regcap() + "万元");
				holder.titleView.setText(company.getFei_entname());

				// Both branches set a drawable, so a recycled row never keeps the star state of
				// the company it showed before.
				if (StringUtils.isNotEmpty(company.getCollectid())) {
					holder.favoriteIconView
							.setBackgroundResource(R.drawable.star);
				} else {
					holder.favoriteIconView
							.setBackgroundResource(R.drawable.star1);
				}

				// A fresh listener on every bind captures this row's current company and position
				// and replaces the one left from the row's earlier use.
				holder.favoriteContainer
						.setOnClickListener(new CompanyClickListener(company,
								position));
			}
		}

		return convertView;
	}

	/**
	 * Holds the company and position captured at bind time, so a click reports the data the row
	 * showed when it was tapped.
	 */
	class CompanyClickListener implements View.OnClickListener {

		SimpleCompnayInfo company;
		int position;

		public CompanyClickListener(SimpleCompnayInfo company, int position) {
			this.company = company;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onFavoriteClick(company,position);
			}
		}

	}

	/**
	 * Callback for taps on a row's favorite area, receiving the bound company and its list
	 * position.
	 */
	public interface OnFavoriteClickListener {
		public void onFavoriteClick(SimpleCompnayInfo company,int position);
	}

	/**
	 * Caches the row's child views so that reused rows skip findViewById.
	 */
	class ViewHolder {

		TextView titleView;
		TextView introView;
		TextView buildTimeView;
		ImageView favoriteIconView;
		RelativeLayout favoriteContainer;

	}
}
