/*
 * Shows recently viewed companies as rows with the company name and logo. The logo is loaded
 * through ImageLoader2, with the qyxq_logo drawable id passed alongside. Each row is inflated once
 * and reused through a ViewHolder kept as the tag. getItem returns the entry, and getItemId
 * returns its position.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.ImageLoader2;

import java.util.List;

public class HomeHistoryAdapter extends BaseAdapter{

	private Context context;
	private List<SimpleCompnayInfo>companies;
	/**
	 * Shared field reassigned on each getView call; it only refers to the row being bound.
	 */
	private ViewHolder holder;

	public List<SimpleCompnayInfo> getCompanies() {
		return companies;
	}
	public void setCompanies(List<SimpleCompnayInfo> companies) {
		this.companies = companies;
	}
	public HomeHistoryAdapter(Context context, List<SimpleCompnayInfo>companies) {
		super();
		this.context = context;
		this.companies = companies;
	}

	@Override
	public int getCount() {
		if (companies!=null) {

		}
		return companies == null ? 0 : companies.size();
	}

	@Override
	public Object getItem(int position) {

		return companies.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context,R.layout.home_page_history_browser, null);

			holder = new ViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_history_browser);
			holder.logoView = (ImageView) convertView.findViewById(R.id.qy_logo);
			
			convertView.setTag(holder);	
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		SimpleCompnayInfo company = companies .get(position);
		// replaceAll uses the regex " ", which removes only space characters, so "Acme  Co" is
		// shown as "AcmeCo"; a null name leaves the recycled row's old text.
		if (company.getFei_entname()!=null) {

			holder.nameView.setText(company.getFei_entname().replaceAll(" ", ""));
		}
		// Called for every row, so the logo view always gets the current company's logo request.
		ImageLoader2.displayImage(context, company.getCompanyLogo(), holder.logoView,R.drawable.qyxq_logo);


		return convertView;
	}

	class ViewHolder{

		TextView nameView;
		TextView secondView;
		TextView thirdView;
		ImageView logoView;
	}
}
