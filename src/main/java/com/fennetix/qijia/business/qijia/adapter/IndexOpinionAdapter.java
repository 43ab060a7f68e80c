/*
 * Binds opinion entries to item_home_focus rows: title, outline, date string, an optional keyword
 * line and an industry name. The keyword line reads "提及N家企业：" followed by shortened keywords, with
 * N coloured. A click on that line opens Headline_CorrelationEntFragment through the
 * EntryFragment. Entries come from setEntries, and selectedIndex is only stored and returned.
 */
package com.fennetix.qijia.business.qijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.IndexOpinionResponse;
import com.fennetix.qijia.business.qijia.fragment.EntryFragment;
import com.fennetix.qijia.utils.StringUtils;

import java.util.List;

/**
 * 指数舆情的adapter
 * 
 */
public class IndexOpinionAdapter extends BaseAdapter {
	/**
	 * Needed by OpinionEntClickListener to open a page; only the three-argument constructor sets
	 * it.
	 */
	EntryFragment fragment;
	/**
	 * Compared with "0" in bindIndustryName; the one-argument constructor leaves it null, which
	 * hides the industry name.
	 */
	private String type;

	public int getSelectedIndex() {
		return selectedIndex;
	}
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	private int selectedIndex;
	public IndexOpinionAdapter(Context context) {
		this.context = context;
	}
	public IndexOpinionAdapter(Context context,EntryFragment fragment,String type) {
		this.context = context;
		this.fragment = fragment;
		this.type = type;
	}
	private Context context;

	public List<IndexOpinionResponse.IndexOpinionResponseBody.ListEntity> getEntries() {
		return entries;
	}

	public void setEntries(
			List<IndexOpinionResponse.IndexOpinionResponseBody.ListEntity> entries) {
		this.entries = entries;
	}

	private List<IndexOpinionResponse.IndexOpinionResponseBody.ListEntity> entries;

	@Override
	public int getCount() {
		return entries == null ? 0 : entries.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty, instead of throwing.
		return entries != null && entries.size() > 0 ? entries.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_home_focus, null);
			vh = new ViewHolder();
			vh.titleView = (TextView) convertView
					.findViewById(R.id.tv_home_focus_title);
			vh.overviewView = (TextView) convertView
					.findViewById(R.id.tv_home_focus_overview);
			vh.dateView = (TextView) convertView.findViewById(R.id.tv_focus_date);
			vh.typeView = (TextView) convertView.findViewById(R.id.textView_type);
			vh.keywordsView = (TextView) convertView
					.findViewById(R.id.tv_home_focus_keywords);
			convertView.setTag(vh);
			} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final IndexOpinionResponse.IndexOpinionResponseBody.ListEntity entity = entries
				.get(position);
		// An empty title shows "暂无", while an empty outline or date shows blank.
		vh.titleView
				.setText(!StringUtils.isEmpty(entity.getTitle()) ? entity
						.getTitle() : "暂无");
		vh.overviewView.setText(!StringUtils.isEmpty(entity.getOutline()) ? entity.getOutline() : "");
		vh.dateView.setText(!StringUtils.isEmpty(entity.getFb_date_str()) ? entity.getFb_date_str() : "");
		String keywords = entity.getKeywords();
		if (!StringUtils.isEmpty(keywords)) {
			vh.keywordsView.setVisibility(View.VISIBLE);
			// Each comma-separated keyword longer than five characters is cut to five plus "...",
			// and the parts are joined with no separator: "ABCDEFG,XY" becomes "ABCDE...XY" with
			// length 2.
			String[] splits = keywords.split(",");
			int length = splits.length;
			keywords = "";
			for (int i = 0; i < length; i++) {

				if (splits[i].length() > 5) {
					splits[i] = splits[i].substring(0, 5) + "...";
				}

				keywords += splits[i];
			}
			// relatedNum is used when it is present; otherwise the keyword count is used, so two
			// keywords give "提及2家企业： ...".
			String num = StringUtils.isEmpty(entity.getRelatedNum()) ? length + "" : entity.getRelatedNum();
			String content = "提及"+ num +"家企业： " + keywords;
			SpannableStringBuilder style = new SpannableStringBuilder(content);
			// The span starts at 2, just past the two-character 提及 prefix, and covers num: for num
			// "12" it colours characters 2 and 3.
			style.setSpan(new ForegroundColorSpan(Color.rgb(250, 174, 37)), 2, 2 + num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			vh.keywordsView.setText(style);
			// The listener captures this row's entity, so on a recycled row the click opens the
			// page for the entry currently shown.
			vh.keywordsView.setOnClickListener(new OpinionEntClickListener(this,entity));
		}
		else {
			vh.keywordsView.setVisibility(View.GONE);
		}
		bindIndustryName(vh.typeView,type,entity);
		return convertView;
	}

	void bindIndustryName(TextView view,String type,IndexOpinionResponse.IndexOpinionResponseBody.ListEntity entry){
		// Constant-first equals tolerates a null type, which then hides the view.
		if ("0".equals(type)) {
			view.setVisibility(View.VISIBLE);
			view.setText(!StringUtils.isEmpty(entry.getHyName()) ? entry.getHyName() : "");
			view.setTextColor(context.getResources().getColor(R.color.text__gray_black_2));
		}else {
			view.setVisibility(View.GONE);
		}
	}
	class ViewHolder {
		TextView titleView;
		TextView overviewView;
		TextView dateView;
		TextView typeView;
		TextView keywordsView;
	}
}
