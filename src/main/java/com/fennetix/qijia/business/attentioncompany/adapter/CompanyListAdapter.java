/*
 * Binds companies to rows with a logo, name, description, shortened update time and an optional
 * delete checkbox. The adapter is built for one of two host fragments. Only the group-detail
 * constructor creates checkedMap, so checkbox visibility and checked state are handled only for
 * that host. Tapping a logo hands the row position to LogoClickListener, which picks whichever
 * host fragment is set.
 */
package com.fennetix.qijia.business.attentioncompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionConpanyFragment;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionGroupDetailFragment;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class CompanyListAdapter extends BaseAdapter {
	Context context;
	List<SimpleCompnayInfo> companies;
	private boolean detailMode = false;
	/**
	 * Keyed by row position and filled with false for each row present at construction. Other code
	 * reads and writes it directly; it is null when the first constructor was used.
	 */
	public HashMap<Integer, Boolean> checkedMap;
	private boolean editMode;
	private ViewHolder viewHolder;
	private OnCompanyActionListener listener;
	AttentionConpanyFragment companyFragment;
	AttentionGroupDetailFragment groupDetailFragment;

	public interface OnCompanyActionListener {
		void onCompanyAction(SimpleCompnayInfo info, int viewId);
	}

	/**
	 * Leaves checkedMap null, so rows built through this adapter never touch their checkbox.
	 */
	public CompanyListAdapter(AttentionConpanyFragment companyFragment,
			Context context, List<SimpleCompnayInfo> companies,
			boolean detailMode) {
		this.companyFragment = companyFragment;
		this.context = context;
		this.companies = companies;
		this.detailMode = detailMode;
	}

	/**
	 * companies must be non-null here because its size fills checkedMap.
	 */
	public CompanyListAdapter(
			AttentionGroupDetailFragment groupDetailFragment2, Context context,
			List<SimpleCompnayInfo> companies, boolean detailMode) {
		this.groupDetailFragment = groupDetailFragment2;
		this.context = context;
		this.companies = companies;
		this.detailMode = detailMode;
		this.checkedMap = new HashMap<Integer, Boolean>();
		for (int i = 0; i < companies.size(); i++) {
			checkedMap.put(i, false);
		}
	}

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public OnCompanyActionListener getListener() {
		return listener;
	}

	public void setListener(OnCompanyActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 返回当前数据源
	 */
	public List<SimpleCompnayInfo> getCompanies() {
		return companies;
	}

	/**
	 * 可设置新的数据源
	 * 
	 * @param companies
	 */
	public void setCompanies(List<SimpleCompnayInfo> companies) {
		// Only swaps the list: checkedMap is not resized and no change is notified, so the caller
		// must call notifyDataSetChanged.
		this.companies = companies;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return companies == null ? 0 : companies.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always returns null, and getItemId always returns 0; rows are reached through
		// getCompanies instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_attention_list,
					null);
			viewHolder.deleteBox = (CheckBox) convertView
					.findViewById(R.id.note_delete);
			viewHolder.logo = (ImageView) convertView
					.findViewById(R.id.attention_ent_logo);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.update_main_content);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.update_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// With checkedMap present, the checkbox is shown only in edit mode and its state is
		// rebound on every call, so a recycled row never keeps another row's check.
		if (checkedMap != null) {
			if (editMode) {
				viewHolder.deleteBox.setVisibility(View.VISIBLE);
			} else {
				viewHolder.deleteBox.setVisibility(View.GONE);
			}
			// checkedMap.get returns null for positions added after construction; those show
			// unchecked.
			viewHolder.deleteBox.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));
		}
		// logo
		String logoUrl = companies.get(position).getCompanyLogo();
		ImageLoader2.displayImage(context, logoUrl, viewHolder.logo, R.drawable.gzdt_logo);
		// 公司名
		String entname = companies.get(position).getFei_entname();
		viewHolder.name.setText(StringUtils.isEmpty(entname) ? "暂无数据"
				: entname);
		String updateTime = companies.get(position).getUpdateTimeStr();
		viewHolder.time.setText(updateTime);
		String description = companies.get(position).getCompanyDescription();
		if (!StringUtils.isEmpty(description)) {
			viewHolder.content.setText(description);
		} else {
			viewHolder.content.setText("更新:成立日期");
		}
		
	// Replaces the time set just above. A value longer than 10 characters keeps only its
	// characters at indexes 5 to 9, a shorter value is shown whole, and null shows empty text.
	String updateTimeStr = companies.get(position).getUpdateTimeStr();
		if (updateTimeStr != null) {
			if (updateTimeStr.length() > 10) {
				viewHolder.time.setText(updateTimeStr.substring(5, 10));
			} else {
				viewHolder.time.setText(updateTimeStr);
			}
		} else {
			viewHolder.time.setText("");
		}

		// A new listener per bind captures this row's position for the detail page.
		viewHolder.logo.setOnClickListener(new LogoClickListener(this,position));
		return convertView;
	}

	class ViewHolder {
		CheckBox deleteBox;
		ImageView logo;
		TextView name;
		TextView content;
		TextView time;
	}
}
