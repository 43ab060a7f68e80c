/*
 * Binds followed companies to list rows: logo, name with optional keyword highlight, description
 * and a shortened update time. A header bar and divider lines are laid out according to mode. In
 * modes 1 and 2 each row compares itself with the previous row to decide whether it starts a new
 * group, so the list must already be sorted by the grouping value. Tapping a logo hands the row
 * position to AttentionItemClickListener, which reads companies and companyFragment from this
 * adapter.
 */
package com.fennetix.qijia.business.attentioncompany.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.attentioncompany.fragment.AttentionConpanyFragment;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionListAdapter extends BaseAdapter {
	Context context;
	List<SimpleCompnayInfo> companies;
	/**
	 * 0 is the normal view with pinned rows, 1 groups by attention date, 2 groups by the first
	 * pinyin letter, and 3 shows no headers. Other values leave header and divider state as the
	 * recycled view had it.
	 */
	public int mode = 0;
	/**
	 * Shared across calls; getView reassigns it on every bind before using it.
	 */
	private ViewHolder holder;
	AttentionConpanyFragment companyFragment;
	/**
	 * Stays 0 until a fresh view is inflated for position 0. It is not remeasured when mode or
	 * data change.
	 */
	int itemHeight;
	String keyword;

	public AttentionListAdapter(Context context2,
			List<SimpleCompnayInfo> companies2) {
		this.context = context2;
		this.companies = companies2;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		// A null keyword throws here. The keyword is lower-cased and highlighting compares it
		// with the lower-cased name.
		this.keyword = keyword.toLowerCase();
	}

	/**
	 * Unlike the two-argument constructor, this one replaces a null list with an empty one, so
	 * getCount cannot fail on null.
	 */
	public AttentionListAdapter(AttentionConpanyFragment companyFragment,
			Context context, List<SimpleCompnayInfo> companies) {
		this.companyFragment = companyFragment;
		this.context = context;
		this.companies = companies;
		if (this.companies == null) {
			this.companies = new ArrayList<SimpleCompnayInfo>();
		}
	}

	/**
	 * 返回当前数据源
	 */
	public List<SimpleCompnayInfo> getCompanies() {
		// Returns the list object the adapter itself reads, so changes made through it appear
		// after the next notifyDataSetChanged.
		return companies;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return companies.size();
	}

	public SimpleCompnayInfo getCompanyAt(int position) {
		return companies.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getCompanyAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 返回列表项的实际高度
	 */
	public int getItemHeight() {
		return this.itemHeight;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.new_item_attenttion,
					null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.attention_ent_logo);
			holder.logoBg = (ImageView) convertView.findViewById(R.id.iv_logo_bg);
			holder.updateTime = (TextView) convertView.findViewById(R.id.update_time);
			holder.description = (TextView) convertView
					.findViewById(R.id.update_main_content);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.updateTime = (TextView) convertView
					.findViewById(R.id.update_time);
			holder.topLine = convertView.findViewById(R.id.dongtai_top_line);
			holder.topIcon = (ImageView) convertView
					.findViewById(R.id.iv_zhiding);
			holder.topLineLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_top_line);
			holder.attentionTime = (TextView) convertView
					.findViewById(R.id.tv_update_time);
			holder.itemBg = (RelativeLayout) convertView
					.findViewById(R.id.item_bg);
			holder.bottomLine = convertView
					.findViewById(R.id.dongtai_bottom_line);

			convertView.setTag(holder);
			// measure(0, 0) passes an unspecified size in both directions, so the height is the
			// layout's natural height for row 0's inflated view.
			if (position == 0 && convertView != null) {
				convertView.measure(0, 0);
				this.itemHeight = convertView.getMeasuredHeight();
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 公司的logourl
		String logoUrl = companies.get(position).getCompanyLogo();
		ImageLoader2.displayImage(context, logoUrl, holder.logo, R.drawable.gzdt_logo);

		// 公司名称
		String entname = companies.get(position).getFei_entname();
		// Without a keyword, or with an empty name, the plain name is shown, or the "暂无数据"
		// placeholder when the name is empty.
		if (StringUtils.isEmpty(keyword) || StringUtils.isEmpty(entname)) {
			holder.name.setText(StringUtils.isEmpty(entname) ? "暂无数据": entname);
		} else {
			// With a keyword and a non-empty name the name is highlighted.
			highlightKeyword(holder.name, entname, keyword);
		}
		
		String updateTime = companies.get(position).getUpdateTimeStr();
		holder.updateTime.setText(updateTime);

		String description = companies.get(position).getCompanyDescription();
		if (!StringUtils.isEmpty(description)) {
			holder.description.setText(description);
		} else {
			holder.description.setText("更新:成立日期");
		}
		
		// This value replaces the text set a few lines above. A value longer than 10 characters
		// shows only its characters at indexes 5 to 9; for example, a 16-character value yields 5
		// characters. A value of 10 or fewer characters is shown whole, and null shows empty text.
		String updateTimeStr = companies.get(position).getUpdateTimeStr();
		if (updateTimeStr != null) {
			if (updateTimeStr.length() > 10) {
				holder.updateTime.setText(updateTimeStr.substring(5, 10));
			} else {
				holder.updateTime.setText(updateTimeStr);
			}
		} else {
			holder.updateTime.setText("");
		}

		// The header bar is hidden and the top icon's margins are reset in raw pixels, because a
		// recycled view may carry margins from another mode.
		if (mode == 0) {// 普通模式

			holder.topLineLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.topIcon
					.getLayoutParams();
			para.setMargins(0, 8, 40, 0);
			holder.topIcon.setLayoutParams(para);

			String isTop = companies.get(position).getIsTop();

			// Only the exact string "1" marks a pinned row. It gets the pinned background, a gray
			// logo backdrop, a full-width bottom line and a visible top line. Other rows get
			// white, a circle backdrop and a bottom line indented by 90dp converted to pixels.
			if (isTop != null && isTop.equals("1")) {

				holder.itemBg.setBackgroundColor(context.getResources().getColor(R.color.attention_item_top_color));
				holder.logoBg.setImageResource(R.drawable.istop_graybg);

				RelativeLayout.LayoutParams para2 = (RelativeLayout.LayoutParams) holder.bottomLine
						.getLayoutParams();
				para2.setMargins(0, 0, 0, 0);
				holder.bottomLine.setLayoutParams(para2);
				holder.topLine.setVisibility(View.VISIBLE);
			} else {
				holder.itemBg.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.logoBg.setImageResource(R.drawable.circle_bg);

				RelativeLayout.LayoutParams para2 = (RelativeLayout.LayoutParams) holder.bottomLine
						.getLayoutParams();
				para2.setMargins(DensityUtil.dip2px(context, 90.0F), 0, 0, 0);
				holder.bottomLine.setLayoutParams(para2);
				holder.bottomLine.setBackgroundColor(context.getResources()
						.getColor(R.color.editgroup_bg));
				holder.topLine.setVisibility(View.GONE);
			}

		} else if (mode == 1) {// 按关注时间排列
			holder.topLine.setVisibility(View.GONE);
			if (position == 0) {
				holder.bottomLine.setVisibility(View.GONE);
				holder.topLineLayout.setVisibility(View.VISIBLE);
				holder.attentionTime.setText(companies.get(position).getAttentionTimeStr_ymd());
				holder.bottomLine.setBackgroundColor(context.getResources()
						.getColor(R.color.editgroup_bg));

			} else {
				if (StringUtils.isEmpty(companies.get(position).getAttentionTimeStr_ymd())) {
					holder.bottomLine.setVisibility(View.GONE);
					holder.topLineLayout.setVisibility(View.VISIBLE);
					holder.attentionTime.setText(companies.get(position).getAttentionTimeStr_ymd());
				} else {
					if (StringUtils.isEmpty(companies.get(position - 1).getAttentionTimeStr_ymd())) {
						holder.bottomLine.setVisibility(View.GONE);
						holder.topLineLayout.setVisibility(View.VISIBLE);
						holder.attentionTime.setText(companies.get(position).getAttentionTimeStr_ymd());
					} else {
						// Equal non-empty dates join the previous group: the header ends up hidden
						// and the bottom divider is shown.
						if (companies.get(position).getAttentionTimeStr_ymd()
								.equals(companies.get(position - 1).getAttentionTimeStr_ymd())) {
							RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.topIcon
									.getLayoutParams();
							para.setMargins(0, 8, 40, 0);
							holder.topIcon.setLayoutParams(para);
							// topline
							holder.topLineLayout.setVisibility(View.VISIBLE);
							holder.topLineLayout.setVisibility(View.GONE);
							holder.bottomLine.setVisibility(View.VISIBLE);
						} else {
							holder.bottomLine.setVisibility(View.GONE);
							holder.topLineLayout.setVisibility(View.VISIBLE);
							holder.attentionTime.setText(companies.get(position).getAttentionTimeStr_ymd());
						}
					}
				}
				// Every row after the first gets the same divider color, whatever branch ran
				// above.
				holder.bottomLine.setBackgroundColor(context.getResources()
						.getColor(R.color.editgroup_bg));
			}
		} else if (mode == 2) {//按首字母排列
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setBackgroundColor(context.getResources()
					.getColor(R.color.editgroup_bg));
			if (position == 0) {
				holder.topLineLayout.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.GONE);
				// A null or empty pinyin name on the first row shows an empty header.
				String firstPy = companies.get(position).getFei_entname_py();
				holder.attentionTime.setText(StringUtils.isEmpty(firstPy) ? "" : firstPy.charAt(0) + "");
			} else {
				if (companies != null && companies.size() > 0) {
					// If either pinyin name is null or empty no visibility is set, so the recycled
					// view keeps its old header state.
					if (!StringUtils.isEmpty(companies.get(position).getFei_entname_py())
							&& !StringUtils.isEmpty(companies.get(position - 1).getFei_entname_py())) {
						if (companies.get(position).getFei_entname_py().charAt(0) == companies.get(position - 1)
								.getFei_entname_py().charAt(0)) {
							holder.topLineLayout.setVisibility(View.GONE);
							RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.topIcon
									.getLayoutParams();
							para.setMargins(0, 8, 40, 0);
							holder.topIcon.setLayoutParams(para);
							holder.bottomLine.setVisibility(View.VISIBLE);
						} else {
							holder.bottomLine.setVisibility(View.GONE);
							holder.topLineLayout.setVisibility(View.VISIBLE);
							holder.attentionTime.setText(companies.get(position).getFei_entname_py().charAt(0) + "");
						}
					}
				}
			}
		}else if(mode == 3){
			holder.topLineLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.topIcon
					.getLayoutParams();
			para.setMargins(0, 8, 40, 0);
			holder.topIcon.setLayoutParams(para);
		}
		
		// "1" hides the top icon and any other non-null value shows it. Null changes nothing, so a
		// recycled view keeps its previous icon state.
		String isRead = companies.get(position).getIsRead();
		if (isRead != null) {
			if (isRead.equals("1")) {
				holder.topIcon.setVisibility(View.GONE);
			} else {
				holder.topIcon.setVisibility(View.VISIBLE);
			}
		}

		// A new listener is made on every bind so it carries this row's position; only the logo is
		// clickable, not the whole row.
		holder.logo.setOnClickListener(new AttentionItemClickListener(this,position));
		return convertView;
	}

	class ViewHolder {
		ImageView logo;
		ImageView logoBg;
		TextView name, updateTime, description, attentionTime;
		View topLine;
		View bottomLine;
		ImageView topIcon;
		LinearLayout topLineLayout;
		RelativeLayout itemBg;
	}

	/**
	 * Wraps the first case-insensitive match in red for Html.fromHtml. With no match, the name is
	 * shown without highlighting.
	 */
	private void highlightKeyword(TextView nameView, String name, String keyword) {
		String head = "";
		String mid = "";
		String end = "";
		// The match is found in the lower-cased name but sliced from the original, so the original
		// letters keep their case. For name "ABCdef" and keyword "cd", start is 2, head is "AB",
		// mid is "Cd" and end is "ef". With no match, mid stays empty and the whole name goes into
		// head.
		int start = name.toLowerCase().indexOf(keyword);
		if (start >= 0) {
			head = name.substring(0, start);
			mid = name.substring(start, keyword.length() + start);
			end = name.substring(keyword.length() + start,
					name.length());
		} else {
			head = name;
		}

		nameView.setText(Html.fromHtml(head + "<font color='red'>" + mid + "</font>"
				+ end));
	}
}
