/*
 * Shows the details of one change record: the "type" argument picks the title, the "time" argument
 * is shown as text, and rows are built in code inside a LinearLayout within a ScrollView. A
 * supplied "list" of AttentionDynamicItem is rendered at once by addDynamicItems. Without one,
 * loadChanges sends the "lcid", type and time arguments and passes the reply to
 * AttentionChangeListLoadListener. addChangeSections is a second builder that groups
 * AttentionCompanyChange entries into three titled sections. An empty list, or a missing lookup
 * argument, shows the empty layout and hides the scroll view.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionCompanyChange;
import com.fennetix.qijia.business.attentioncompany.bean.AttentionDynamicItem;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;

import java.util.ArrayList;
import java.util.List;

public class AttentionDynamicChangeFragment extends	SuperBaseLoadingFragment
{


	/**
	 * contentLayout receives every generated view; emptyLayout and scrollView are toggled so only
	 * one of them is visible when there is nothing to show.
	 */
	LinearLayout contentLayout;
	ImageButton actionButton;
	RelativeLayout emptyLayout;
	TextView timeText;
	ScrollView scrollView;

	/**
	 * These are filled from the arguments in initView; items stays null when the caller sent no
	 * list, which triggers the network load.
	 */
	List<AttentionDynamicItem> items;
	String companyLcid;
	int changeType;
	String changeTime;
	private TextView titleView;
	private ImageButton backButton;

	@Override
	public int getContentResouceId()
	{
		return R.layout.fragment_attention_change;
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		
	}

	@Override
	public void initView(View childRootView)
	{

		// The "list" value must be a List, and its element type is not checked at this cast.
		items = (List<AttentionDynamicItem>) getArguments().getSerializable("list");
		companyLcid = getArguments().getString("lcid");
		// getInt yields 0 when "type" is absent, and the later checks treat that as missing.
		changeType = getArguments().getInt("type");
		changeTime = getArguments().getString("time");

		contentLayout = (LinearLayout) childRootView.findViewById(R.id.layout_main);
		titleView = (TextView) childRootView.findViewById(R.id.tv_common_head_title);
		backButton = (ImageButton) childRootView.findViewById(R.id.title_back);
		// The back button reports its clicks to this fragment.
		backButton.setOnClickListener(this);
		timeText = (TextView) childRootView.findViewById(R.id.textView1);
		emptyLayout = (RelativeLayout) childRootView.findViewById(R.id.conent_empty);
		actionButton = (ImageButton) childRootView.findViewById(R.id.imageButton1);
		
		scrollView = (ScrollView) childRootView.findViewById(R.id.scrollView1);
		// Types 11 to 14 each have their own title, and every other value, 0 included, falls to
		// the default title.
		switch (changeType)
		{
			case 11:
				titleView.setText("注册信息变更详情");
				break;
			case 12:
				titleView.setText("分支机构变更详情");
				break;
			case 13:
				titleView.setText("股东成员变更详情");
				break;
			case 14:
				titleView.setText("主要人员变更详情");
				break;

			default:
				titleView.setText("关联企业变更详情");
				break;
		}

		// The time is set before any data arrives, and a null time leaves the text empty.
		timeText.setText(changeTime);

		if (items == null)
		{
			// With any lookup argument missing, the empty state is shown, but loadChanges below is
			// still called with the same values.
			if (companyLcid == null || changeType == 0 || changeTime == null)
			{// 条件不够
				emptyLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
			}
			loadChanges(companyLcid, changeType, changeTime);
		}
		else
		{
			// A supplied but empty list shows the empty layout, and no request is made.
			if (items.size() == 0)
			{
				emptyLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
			}
			else
			{// 加载数据
				addDynamicItems(items);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void dealLogicAfterInitView(View childRootView)
	{
	}

	@Override
	public void onClickEvent(View view)
	{
		
		// Only the back button is handled; other view ids fall through without effect.
		switch (view.getId())
		{
			case R.id.title_back:
				popToBack();
				break;

		}
	}

	/**
	 * Splits the changes by fdc type into three buckets and appends one section per non-empty
	 * bucket in a fixed order: "xz", then "cc", then "sm". An entry with any other type, or a null
	 * type, is not shown. The three strings differ, so each entry lands in at most one bucket.
	 */
	void addChangeSections(ArrayList<AttentionCompanyChange> changes)
	{

		List<AttentionCompanyChange> orgins = new ArrayList<AttentionCompanyChange>();
		List<AttentionCompanyChange> permanents = new ArrayList<AttentionCompanyChange>();
		List<AttentionCompanyChange> news = new ArrayList<AttentionCompanyChange>();
		for (AttentionCompanyChange item : changes)
		{

			if ("xz".equals(item.getFdc_type()))
			{
				orgins.add(item);
			}
			if ("cc".equals(item.getFdc_type()))
			{
				permanents.add(item);
			}
			if ("sm".equals(item.getFdc_type()))
			{
				news.add(item);
			}
		}
		// sectionParams indents each section's inner layout by margin_8 on both sides, and
		// rowParams adds margin_8 above and below each row text; both objects are reused by every
		// view built below.
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sectionParams.setMargins(getResources().getDimensionPixelSize(
				R.dimen.margin_8), 0, getResources().getDimensionPixelSize(
				R.dimen.margin_8), 0);

		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(0, getResources().getDimensionPixelSize(
				R.dimen.margin_8), 0, getResources().getDimensionPixelSize(
				R.dimen.margin_8));
		// Each section is a 3-pixel line, then a blue 16sp title with margin_8 on all sides, then
		// a vertical layout holding a 1-pixel divider and a 14sp text for each entry.
		if (orgins.size() > 0)
		{

			ImageView line = new ImageView(getActivity());
			line.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 3));
			line.setBackgroundColor(getResources().getColor(R.color.change_line));

			TextView sectionTitle = new TextView(getActivity());
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleParams.setMargins(getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8));
			sectionTitle.setLayoutParams(titleParams);
			sectionTitle.setTextColor(getResources().getColor(
					R.color.text_blue));
			sectionTitle.setTextSize(16);

			contentLayout.addView(line);

			sectionTitle.setText("增加");
			contentLayout.addView(sectionTitle);

			LinearLayout contentSectionLayout = new LinearLayout(getActivity());
			contentSectionLayout.setOrientation(LinearLayout.VERTICAL);
			contentSectionLayout.setLayoutParams(sectionParams);

			for (AttentionCompanyChange item : orgins)
			{

				ImageView rowLine = new ImageView(getActivity());
				rowLine.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				rowLine.setBackgroundColor(getResources().getColor(R.color.hint_color));

				TextView rowText = new TextView(getActivity());
				rowText.setLayoutParams(rowParams);
				// The first section shows each entry's after value.
				rowText.setText(item.getFdc_aft());
				rowText.setTextSize(14);
				rowText.setTextColor(getResources().getColor(
						R.color.default_text));
				contentSectionLayout.addView(rowLine);
				contentSectionLayout.addView(rowText);
			}
			contentLayout.addView(contentSectionLayout);
		}

		if (permanents.size() > 0)
		{

			ImageView line = new ImageView(getActivity());
			line.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 3));
			line.setBackgroundColor(getResources().getColor(R.color.change_line));

			TextView sectionTitle = new TextView(getActivity());
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleParams.setMargins(getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8));
			sectionTitle.setLayoutParams(titleParams);
			sectionTitle.setTextColor(getResources().getColor(
					R.color.text_blue));
			sectionTitle.setTextSize(16);

			contentLayout.addView(line);

			sectionTitle.setText("减少");
			contentLayout.addView(sectionTitle);

			LinearLayout contentSectionLayout = new LinearLayout(getActivity());
			contentSectionLayout.setOrientation(LinearLayout.VERTICAL);
			contentSectionLayout.setLayoutParams(sectionParams);

			for (AttentionCompanyChange item : permanents)
			{

				ImageView rowLine = new ImageView(getActivity());
				rowLine.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				rowLine.setBackgroundColor(getResources().getColor(R.color.hint_color));

				TextView rowText = new TextView(getActivity());
				rowText.setLayoutParams(rowParams);
				// This section shows the before value, unlike the other two.
				rowText.setText(item.getFdc_bef());
				rowText.setTextSize(14);
				rowText.setTextColor(getResources().getColor(
						R.color.default_text));
				contentSectionLayout.addView(rowLine);
				contentSectionLayout.addView(rowText);
			}
			contentLayout.addView(contentSectionLayout);
		}
		if (news.size() > 0)
		{
			ImageView line = new ImageView(getActivity());
			line.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 3));
			line.setBackgroundColor(getResources().getColor(R.color.change_line));

			TextView sectionTitle = new TextView(getActivity());
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			titleParams.setMargins(getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8), getResources().getDimensionPixelSize(
					R.dimen.margin_8));
			sectionTitle.setLayoutParams(titleParams);
			sectionTitle.setTextColor(getResources().getColor(
					R.color.text_blue));
			sectionTitle.setTextSize(16);

			contentLayout.addView(line);

			sectionTitle.setText("不变");
			contentLayout.addView(sectionTitle);

			LinearLayout contentSectionLayout = new LinearLayout(getActivity());
			contentSectionLayout.setOrientation(LinearLayout.VERTICAL);
			contentSectionLayout.setLayoutParams(sectionParams);

			for (AttentionCompanyChange item : news)
			{

				ImageView rowLine = new ImageView(getActivity());
				rowLine.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1));
				rowLine.setBackgroundColor(getResources().getColor(R.color.hint_color));

				TextView rowText = new TextView(getActivity());
				rowText.setLayoutParams(rowParams);
				// Like the first section, the third shows the after value.
				rowText.setText(item.getFdc_aft());
				rowText.setTextSize(14);
				rowText.setTextColor(getResources().getColor(
						R.color.default_text));
				contentSectionLayout.addView(rowLine);
				contentSectionLayout.addView(rowText);

			}
			contentLayout.addView(contentSectionLayout);
		}

	}

	/**
	 * Appends one header for the changes, then one block per item in list order; the list must not
	 * be null, and initView calls this only after its null and empty checks.
	 */
	void addDynamicItems(List<AttentionDynamicItem> items)
	{
		LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		sectionParams.setMargins(getResources().getDimensionPixelSize(
				R.dimen.margin_8), 0, getResources().getDimensionPixelSize(
				R.dimen.margin_8), 0);

		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowParams.setMargins(0, getResources().getDimensionPixelSize(
				R.dimen.margin_8), 0, getResources().getDimensionPixelSize(
				R.dimen.margin_8));

		ImageView line = new ImageView(getActivity());
		line.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 3));
		line.setBackgroundColor(getResources().getColor(R.color.change_line));

		TextView sectionTitle = new TextView(getActivity());
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(getResources().getDimensionPixelSize(
				R.dimen.margin_8), getResources().getDimensionPixelSize(
				R.dimen.margin_8), getResources().getDimensionPixelSize(
				R.dimen.margin_8), getResources().getDimensionPixelSize(
				R.dimen.margin_8));
		sectionTitle.setLayoutParams(titleParams);
		sectionTitle.setTextColor(getResources().getColor(
				R.color.text_blue));
		sectionTitle.setTextSize(16);

		contentLayout.addView(line);

		sectionTitle.setText("变更");
		
		contentLayout.addView(sectionTitle);

		for (AttentionDynamicItem item : items)
		{
			
			// The subtype picks the label placed before both values: 1 to 5 have their own labels
			// and any other subtype uses the generic one. For subtype 4 with aft "500" and bef
			// "300", the rows read the label plus "500", then the label plus "300".
			String tag = "";
			switch (item.getSubtype())
			{
				case 1:
					tag="企业类型：";
					break;
				case 2:
					tag="经营范围：";
					break;
				case 3:
					tag="注册地址：";
					break;
				case 4:
					tag="注册资金：";
					break;
				case 5:
					tag="法人代表：";
					break;
				default:
					tag="其他：";
					break;
			}
			LinearLayout contentSectionLayout = new LinearLayout(getActivity());
			contentSectionLayout.setOrientation(LinearLayout.VERTICAL);
			contentSectionLayout.setLayoutParams(sectionParams);
			
			ImageView rowLine = new ImageView(getActivity());
			rowLine.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			rowLine.setBackgroundColor(getResources().getColor(R.color.hint_color));
			
			// The after row, marked by its own icon, is added above the before row; each icon gets
			// margin_8 of right padding to separate it from its text.
			LinearLayout afterRow = new LinearLayout(getActivity());
			afterRow.setOrientation(LinearLayout.HORIZONTAL);
			afterRow.setGravity(Gravity.CENTER_VERTICAL);
			ImageView afterIcon = new ImageView(getActivity());
			afterIcon.setImageResource(R.drawable.guanzhuxiangqing_hou);
			afterIcon.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_8),0);
			
			TextView afterText = new TextView(getActivity());
			afterText.setLayoutParams(rowParams);
			afterText.setText(tag+item.getAft());
			afterText.setTextSize(14);
			afterText.setTextColor(getResources().getColor(
					R.color.default_text));
			
			afterRow.addView(afterIcon);
			afterRow.addView(afterText);
			
			LinearLayout beforeRow = new LinearLayout(getActivity());
			beforeRow.setOrientation(LinearLayout.HORIZONTAL);
			beforeRow.setGravity(Gravity.CENTER_VERTICAL);
			ImageView beforeIcon = new ImageView(getActivity());
			beforeIcon.setImageResource(R.drawable.guanzhuxiangqing_qian);
			beforeIcon.setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_8),0);
			
			TextView beforeText = new TextView(getActivity());
			beforeText.setLayoutParams(rowParams);
			beforeText.setText(tag+item.getBef());
			beforeText.setTextSize(14);
			beforeText.setTextColor(getResources().getColor(
					R.color.default_text));
			
			
			beforeRow.addView(beforeIcon);
			beforeRow.addView(beforeText);
			
			// Each item gets its own vertical block of divider, after row and before row, and the
			// block is appended to contentLayout.
			contentSectionLayout.addView(rowLine);
			contentSectionLayout.addView(afterRow);
			contentSectionLayout.addView(beforeRow);
			contentLayout.addView(contentSectionLayout);

		}

	}

	/**
	 * Unlike the requests in the member list fragment, this one is sent without enabling the
	 * cache; the listener is given this fragment to render the reply.
	 */
	private void loadChanges(String lcid, int changeType, String changeDate)
	{
		Request request = RequestMaker.getInstance().getUpdateNewschange_other(
				lcid, changeType, changeDate);

		getNetWorkData(request, new AttentionChangeListLoadListener(this));
	}
}
