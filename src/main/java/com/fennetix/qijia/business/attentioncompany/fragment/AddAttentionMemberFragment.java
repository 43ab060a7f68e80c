/*
 * Lists companies so the user can tick several and post their ids together with the group id that
 * arrives in the "groupId" argument. On setup it turns off pull refresh and paging, requests the
 * list with getFavoriteRequest("1"), and hands the reply to AttentionCompanyLoadListener.
 * sortCompanies and buildSectionLetters prepare such a list so that CompanyListAdapter can draw a
 * letter header wherever the pinyin initial changes. The confirm button joins selectedIds into one
 * comma-terminated string and posts it, and AddAttentionSubmitListener receives the reply.
 */
package com.fennetix.qijia.business.attentioncompany.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.base.StackCallback;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AddAttentionMemberFragment extends SuperBaseLoadingFragment
{
	private String groupId;

	XListView listView;
	RelativeLayout emptyLayout;

	CitySideBar sideBar;

	CompanyListAdapter adapter;
	List<SimpleCompnayInfo> companies;

	StackCallback contentCallback;
	Handler handler;

	@Override
	public int getContentResouceId()
	{
		return R.layout.add_attention_member_to_group;
	}

	public StackCallback getContentCallback()
	{
		return contentCallback;
	}

	public void setContentCallback(StackCallback contentCallback)
	{
		this.contentCallback = contentCallback;
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// getArguments() must return a bundle here, or this line throws a NullPointerException;
		// groupId is later sent with every submission.
		groupId = getArguments().getString("groupId");

		// The fade-in runs 100 ms and the fade-out 200 ms; setFillAfter keeps the final alpha on
		// the view once each animation ends instead of snapping back.
		showAnimation = new AlphaAnimation(0.0F, 1.0F);
		showAnimation.setDuration(100L);
		showAnimation.setFillAfter(true);
		hideAnimation = new AlphaAnimation(1.0F, 0.0F);
		hideAnimation.setDuration(200L);
		hideAnimation.setFillAfter(true);
	}

	@Override
	public void initView(View childRootView)
	{
		initConnonHeadView(childRootView);
		setHeadLeftNavIconVisiable(true);
		setHeadRightFuctionIconVisiable(false);
		setHeadRightFuctionIconVisiable(true);
		setHeadRightFuctionIcon(R.drawable.common_head_bingo);
		setHeadRightMoreIconVisiable(false);
		setHeadLeftNavIcon(R.drawable.common_head_back);
		listView = (XListView) childRootView.findViewById(R.id.add_attention_member);

		// Pull-to-refresh and load-more are both off, so the list shows only what the single load
		// delivers.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);

		this.emptyLayout = ((RelativeLayout) childRootView.findViewById(R.id.layout_nondata));
		this.sideBar = ((CitySideBar) childRootView.findViewById(R.id.card_info_sidrbar));

		// The request goes out before the click listener and handler are created;
		// AttentionCompanyLoadListener is given this fragment to act on the reply.
		loadFavorites("1");
		listView.setOnItemClickListener(new AddMemberItemClickListener(this));

		handler = new AddAttentionMemberHandler(this);
	}

	AlphaAnimation showAnimation;
	AlphaAnimation hideAnimation;

	@Override
	public void dealLogicAfterInitView(View childRootView)
	{

	}

	@Override
	public void onClickEvent(View view)
	{

	}

	@Override
	protected void onLeftNavClick()
	{
		// The fragment pops itself before the superclass handler runs.
		popToBack();
		super.onLeftNavClick();
	}

	/**
	 * Holds the ids the user has ticked; onRightFunctionClick reads it, and an empty list blocks
	 * submission.
	 */
	List<String> selectedIds = new ArrayList<String>();

	@Override
	protected void onRightFunctionClick()
	{
		// With nothing selected, only a toast is shown and no request is sent; in both branches
		// the superclass handler still runs afterwards.
		if (selectedIds.size() == 0)
		{
			showToastSmile("请至少选择一项");

		}
		else
		{

			// Each id is followed by a comma, so ["a", "b"] becomes "a,b," with a trailing
			// separator.
			String selected = "";
			for (String id : selectedIds)
			{
				selected += (id + ",");
			}
			submitAttention(selected, groupId);
		}
		super.onRightFunctionClick();
	}

	private void submitAttention(String ids, String groupId)
	{
		// Caching is enabled on the request before it is dispatched; the listener is given this
		// fragment to act on the reply.
		Request request = RequestMaker.getInstance().postAttentionEntData(ids, groupId);
		request.setCache(true);
		getNetWorkData(request, new AddAttentionSubmitListener(this));
	}

	private void loadFavorites(String type)
	{
		Request request = RequestMaker.getInstance().getFavoriteRequest(type);
		request.setCache(true);
		getNetWorkData(request, new AttentionCompanyLoadListener(this));
	}

	boolean sorted = false;
	boolean active = true;
	boolean visible = true;
	String cachedText;
	List<String> sectionLetters;

	/**
	 * Binds companies to rows. checkedStates holds one flag per position, and getView restores
	 * each row's CheckBox from it because rows are recycled; the holder field is shared by every
	 * getView call and points at the row being bound.
	 */
	class CompanyListAdapter extends BaseAdapter
	{
		private List<SimpleCompnayInfo> companies;
		private Context context;
		private CompanyViewHolder holder;
		public final HashMap<Integer, Boolean> checkedStates;

		public CompanyListAdapter(Context context, List<SimpleCompnayInfo> companies)
		{
			this.context = context;
			this.companies = companies;
			// Every index below getCount() is seeded with false, because getView unboxes the
			// stored value and a missing key would throw.
			checkedStates = new HashMap<Integer, Boolean>();
			for (int i = 0; i < companies.size(); i++)
			{
				checkedStates.put(i, false);
			}
		}

		@Override
		public int getCount()
		{
			return companies.size();
		}

		@Override
		public Object getItem(int position)
		{
			return companies.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// A new row inflates the layout and caches its child views in a holder stored as the
			// view tag; recycled rows read that tag back instead of searching again.
			if (convertView == null)
			{
				holder = new CompanyViewHolder();
				convertView = View.inflate(context, R.layout.item_attention_list_group, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.attention_ent_logo);
				holder.topLine = (LinearLayout) convertView.findViewById(R.id.ll_top_line);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_update_time);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.note_delete);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.note_delete);
				convertView.setTag(holder);
			}
			else
			{
				holder = (CompanyViewHolder) convertView.getTag();
			}

			holder.checkBox.setChecked(checkedStates.get(position));

			String companyImageUrl = companies.get(position).getCompanyLogo();
			ImageLoader2.displayImage(context, companyImageUrl, holder.logo, R.drawable.gzdt_logo);
			String name = companies.get(position).getFei_entname();
			holder.nameView.setText(StringUtils.isEmpty(name) ? "暂无数据" : name);
			// The first row always shows its header with the uppercased first pinyin character, so
			// position 0 expects a non-empty pinyin.
			if (position == 0)
			{
				holder.topLine.setVisibility(View.VISIBLE);
				holder.timeView.setText((companies.get(position).getFei_entname_py().charAt(0) + "").toUpperCase());
			}
			else
			{
				if (companies != null && companies.size() > 0)
				{
					if (companies.get(position).getFei_entname_py() != null
							&& companies.get(position - 1).getFei_entname_py() != null)
					{
						// Only the first characters are compared: with a previous "beijing" and a
						// current "baoding", both give "B" and the header is hidden; a following
						// "chengdu" gives "C" and shows a new header.
						String currentEntPY = (companies.get(position).getFei_entname_py().charAt(0) + "").toUpperCase();
						String perEntPY = (companies.get(position - 1).getFei_entname_py().charAt(0) + "")
								.toUpperCase();
						if (currentEntPY.equals(perEntPY))
						{
							holder.topLine.setVisibility(View.GONE);
						}
						else
						{

							holder.topLine.setVisibility(View.VISIBLE);
							holder.timeView
									.setText((companies.get(position).getFei_entname_py().charAt(0) + "").toUpperCase());
						}
					}

				}

			}

			return convertView;
		}
	}

	class CompanyViewHolder
	{
		CheckBox checkBox;
		ImageView logo;
		TextView nameView;
		TextView timeView;

		LinearLayout topLine;
	}

	/**
	 * Fills an empty pinyin with "#" so every item has a first character, then orders the list in
	 * place with PinyinComparator2 and marks it sorted; a null or empty list leaves sorted
	 * unchanged.
	 */
	void sortCompanies(List<SimpleCompnayInfo> infos)
	{
		if (infos != null && infos.size() != 0)
		{
			for (SimpleCompnayInfo item : infos)
			{
				if (StringUtils.isEmpty(item.getFei_entname_py()))
				{
					if (StringUtils.isEmpty(item.getFei_entname_py()))
					{
						item.setFei_entname_py("#");
					}
					else
					{
						item.setFei_entname_py(item.getFei_entname_py().charAt(0) + "");
					}
				}
			}

			Collections.sort(infos, new PinyinComparator2(this));
			sorted = true;
		}
	}

	/**
	 * 将拼音以字母开头的公司排在前面，并生成分组索引字母
	 */
	final List<String> buildSectionLetters(List<SimpleCompnayInfo> infos)
	{
		// Returns null for a null or empty input. Companies that are null or have a null pinyin
		// are dropped from infos, because the list is cleared and refilled from the two
		// partitions, with letter initials first.
		List<String> letters = null;
		if (infos != null && infos.size() > 0)
		{
			List<SimpleCompnayInfo> letterCompanies = new ArrayList<SimpleCompnayInfo>();
			List<SimpleCompnayInfo> otherCompanies = new ArrayList<SimpleCompnayInfo>();
			letters = new ArrayList<String>();

			for (SimpleCompnayInfo company : infos)
			{
				if ((company == null) || (company.getFei_entname_py() == null))
				{
					continue;
				}
				// Only the first pinyin character decides the partition, and order within each
				// partition is kept.
				if (!(company.getFei_entname_py().charAt(0) + "").toUpperCase().matches("[A-Za-z]"))
				{
					otherCompanies.add(company);
				}
				else
				{
					letterCompanies.add(company);
				}
			}
			infos.clear();
			infos.addAll(letterCompanies);
			infos.addAll(otherCompanies);

			// One letter is added for each run of equal uppercase initials, and each entry whose
			// initial is not a letter adds its own "#". Example: anhui, aoke, beijing, # give A at
			// index 0, nothing for the same initial, B when it changes, then #.
			for (int index = 0; index < infos.size(); index++)
			{
				String assortName = null;
				assortName = infos.get(index).getFei_entname_py();
				if (TextUtils.isEmpty(assortName))
				{
					assortName = "#";
					letters.add("#");
				}

				if (assortName.matches("[0-9]"))
				{
					assortName = "#";
					letters.add("#");
				}
				char letter = assortName.charAt(0);
				if (!(letter + "").matches("[A-Za-z]"))
				{
					letters.add("#");
				}
				else
				{
					if (index == 0)
					{
						letters.add((letter + "").toUpperCase());
					}
					else
					{
						if (infos != null && infos.size() > 0)
						{
							if (infos.get(index - 1).getFei_entname_py() != null
									&& !(infos.get(index - 1).getFei_entname_py().charAt(0) + "").toUpperCase()
											.equals((letter + "").toUpperCase()))
							{
								letters.add((letter + "").toUpperCase());
							}
						}

					}
				}

			}
		}
		return letters;
	}

	/**
	 * The sidebar listener is attached only once an adapter exists, so call this after the adapter
	 * is assigned; the scroll listener is attached in every case.
	 */
	@SuppressWarnings("deprecation")
	final void setupListeners()
	{
		listView.setOnScrollListener(new CompanyListScrollListener(this));
		if (adapter != null)
		{
			sideBar.setOnTouchingLetterChangedListener(new LetterSideBarListener(this));
		}
	}

}
