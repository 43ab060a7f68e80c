/*
 * Shows the cards of one company, whose id and name come from the fragment arguments "lcid" and
 * "companyName", in a swipe-menu list with a letter side bar. dealLogicBeforeInitView must run
 * first, because it reads the arguments, registers refreshReceiver and builds the fade animations
 * that dealLogicAfterInitView plays on the side bar. initView binds the views and then starts the
 * cached list request, whose result goes to MoreRenMaiLoadCallback. Scroll, side-bar, menu and row
 * listeners are separate classes that each receive this fragment. buildSectionLetters and
 * findPositionByLetter link side-bar letters to list positions.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.businesscardholder.adapter.CardListAdapter;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.callback.OnCardLoadListener;
import com.fennetix.qijia.business.businesscardholder.fragment.AddMemberFragment;
import com.fennetix.qijia.framework.base.SuperBaseFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.Request;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.widget.CitySideBar;
import com.fennetix.qijia.widget.xswipelistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreRenMaiFragment extends SuperBaseLoadingFragment implements
		OnCardLoadListener, XListView.XListViewListener {

	int cardCount;
	private String companyName;
	private ImageView addRenMaiButton;
	// 选择器
	CitySideBar sideBar;
	// 列表
	XListView listView;

	CardListAdapter cardAdapter;
	String companyLcid;
	private TextView titleText;
	private ImageButton backButton;

	private int pageIndex;
	boolean sideBarHidden = true;
	boolean sideBarNeverHidden = true;

	ArrayList<CardInfoNew> allCards = new ArrayList<CardInfoNew>();
	List<String> sectionLetters;
	List<Integer> positions = new ArrayList<Integer>();
	Handler handler;
	AlphaAnimation fadeInAnimation;
	AlphaAnimation fadeOutAnimation;
	String matchedCompanyId = "";

	List<CardInfoNew> cardList;

	int matchIndex;

	private int selectedPosition;

	// 广播接收器
	private BroadcastReceiver refreshReceiver = new AddRenMaiReceiver(this);

	private Button addButton;

	View noDataLayout;

	/* 加载人脉列表 */
	final void loadRenMaiList() {
		// 请求人脉列表，启用缓存
		Request request = RequestMaker.getInstance().getMoreRenMai(
				companyLcid, "1");
		// The cache flag is set before getNetWorkData sends the request, so it applies to this
		// call.
		request.setCache(true);
		getNetWorkData(request, new MoreRenMaiLoadCallback(this));

	}

	// 请求未匹配的公司
	protected void loadUnMatchCompany(String lcid) {
		// The response goes to CancelMatchLoadingListener, which is given this fragment.
		getNetWorkData(
				RequestMaker.getInstance().getUnMatchCompany(lcid), new CancelMatchLoadingListener(this));
	}

	/**
	 * Returns the index of the first card whose pinyin starts with the given char code once
	 * upper-cased, or -1 when none does; for example pinyins ["an", "bai", "bo"] and 'B' (66) give
	 * 1. charAt(0) is read unchecked, so every pinyin must be non-empty, which buildSectionLetters
	 * ensures by writing "#" into empty ones.
	 */
	public int findPositionByLetter(int letter, List<CardInfoNew> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getName_pinyin().toUpperCase().charAt(0) == letter) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 对列表进行重新排序，并生成字符串集合用于快速检索
	 */
	List<String> buildSectionLetters(List<CardInfoNew> list) {
		// Rewrites the list in place and returns one entry per run of equal first characters, or
		// null for a null or empty list. The list should already be sorted (see sortCards) so each
		// letter forms one run; otherwise a letter repeats once per run.
		List<String> sectionLetters = new ArrayList<String>();
		if (list != null && list.size() > 0) {
			// First pass: cards whose pinyin starts with an ASCII letter go before all others, and
			// each group keeps its order.
			ArrayList<CardInfoNew> arrayLetter = new ArrayList<CardInfoNew>();
			ArrayList<CardInfoNew> arrayOthers = new ArrayList<CardInfoNew>();
			for (CardInfoNew cin : list) {
				String pinyin = cin.getName_pinyin();
				String pinyin_first_letter = TextUtils.isEmpty(pinyin) ? ""
						: pinyin.charAt(0) + "";
				// 非字母开头的排序放置最后
				if (!pinyin_first_letter.matches("[A-Za-z]")) {
					arrayOthers.add(cin);
				} else {
					arrayLetter.add(cin);
				}
			}
			// The caller's list object is refilled rather than replaced, so every other reference
			// to it sees the new order.
			list.clear();
			list.addAll(arrayLetter);
			list.addAll(arrayOthers);

			// Second pass: a pinyin that is empty or does not start with a letter is overwritten
			// with "#" on the card itself, so such cards share a final "#" section. Example:
			// ["an", "bai", "bo", "1x"] gives ["a", "b", "#"], and the last card's pinyin becomes
			// "#". Case is kept, so adjacent "Bo" and "bai" form two sections.
			String letter = "";
			for (int i = 0; i < list.size(); i++) {
				CardInfoNew cin = list.get(i);
				String pinyin_first_letter = cin.getName_pinyin();
				if (TextUtils.isEmpty(pinyin_first_letter)) {
					pinyin_first_letter = "#";
					cin.setName_pinyin("#");
				}
				// This matches only a whole single-digit string; other digit-led values are caught
				// by the next check.
				if (pinyin_first_letter.matches("[0-9]")) {
					pinyin_first_letter = "#";
					cin.setName_pinyin("#");
				}
				if (!(pinyin_first_letter.charAt(0) + "").matches("[A-Za-z]")) {
					pinyin_first_letter = "#";
					cin.setName_pinyin("#");
				}
				pinyin_first_letter = pinyin_first_letter.charAt(0) + "";
				if (!letter.equals(pinyin_first_letter)) {
					letter = pinyin_first_letter;
					sectionLetters.add(letter);
				}
			}
		} else {
			sectionLetters = null;
		}
		return sectionLetters;
	}

	/**
	 * 对传入的列表按照名字的拼音排列
	 * 
	 * @param list
	 */
	void sortCards(List<CardInfoNew> list) {
		// Sorts in place with a CardPinyinComparator built on this fragment.
		Collections.sort(list, new CardPinyinComparator(this));
	}

	@Override
	public void onCompanySelected(String lcid) {

	}

	@Override
	public void onCardLoaded(CardInfoNew cardInfo) {

	}

	@Override
	public int getContentResouceId() {
		return R.layout.activity_more_renmai;
	}

	@Override
	public void dealLogicBeforeInitView() {
		// getArguments() must be non-null here; a missing key leaves the field null.
		companyLcid = getArguments().getString("lcid");
		companyName = getArguments().getString("companyName");
		// 注册接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_refresh_attention_list_data");
		filter.addAction("add_ren_mai");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication
				.getLocalBroadcastManager()
				.registerReceiver(refreshReceiver, filter);
		// 设置动画属性
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(100);
		fadeInAnimation.setFillAfter(true);
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(200);
		fadeOutAnimation.setFillAfter(true);
	}

	@Override
	public void initView(View contentView) {
		// 初始化控件内容
		this.listView = (XListView) contentView
				.findViewById(R.id.i_known_xswipelist);
		this.sideBar = (CitySideBar) contentView
				.findViewById(R.id.i_known_sidrbar);
		this.backButton = (ImageButton) contentView
				.findViewById(R.id.title_back);

		titleText = (TextView) contentView
				.findViewById(R.id.tv_common_head_title);
		noDataLayout = contentView.findViewById(R.id.ll_renmian_no_data);
		addButton = (Button) contentView.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		titleText.setText("全部人脉");
		addRenMaiButton = (ImageView) contentView.findViewById(R.id.iv_add_renmai);
		addRenMaiButton.setOnClickListener(this);

		handler = new AnimationStartHandler(this);
		backButton.setOnClickListener(new BackClickListener(this));
		// Loading starts only after every view above is bound.
		loadRenMaiList();

	}

	@Override
	public void dealLogicAfterInitView(View contentView) {
		// 设置菜单创造器
		MoreRenMaiSwipeMenuCreator creator = new MoreRenMaiSwipeMenuCreator(
				this);
		// Swipe menus for rows come from MoreRenMaiSwipeMenuCreator; pull-to-refresh is on, but
		// loading more is off.
		listView.setMenuCreator(creator);
		// 设置下拉刷新允许
		listView.setPullRefreshEnable(true);
		// 设置上拉加载不允许
		listView.setPullLoadEnable(false);
		// 设置监听器
		listView.setXListViewListener(this);
		// 设置OnScroll滚动监听器
		listView.setOnScrollListener(new MoreRenMaiScrollListener(this));
		// 设置右侧索引栏滚动监听器
		this.sideBar.setOnTouchingLetterChangedListener(new MoreRenMaiLetterListener(this));
		// 设置列表菜单项击打监听器
		listView.setOnMenuItemClickListener(new  MoreRenMaiMenuItemListener(this));
		// 设置列表点击监听器
		listView.setOnItemClickListener(new MoreRenMaiItemClickListener(this));
		// 设置右侧索引栏隐藏
		sideBar.startAnimation(fadeOutAnimation);
	}

	@Override
	public void onClickEvent(View v) {
		Bundle extra = null;
		// Both ids open AddMemberFragment with the same extras, namely the company id, its name
		// and isFrom 1, and pass true as openPage's first argument.
		switch (v.getId()) {
		case R.id.iv_add_renmai:
			extra = new Bundle();
			extra.putString("lcid", companyLcid);
			extra.putString("companyName", companyName);
			extra.putInt("isFrom", 1);
			AddMemberFragment fragment = (AddMemberFragment) openPage(true,
					AddMemberFragment.class.getName(), extra,
					SuperBaseFragment.Anim.default_anim);
			break;
		case R.id.btn_add:
			extra = new Bundle();
			extra.putString("lcid", companyLcid);
			extra.putString("companyName", companyName);
			extra.putInt("isFrom", 1);
			fragment = (AddMemberFragment) openPage(true,
					AddMemberFragment.class.getName(), extra,
					SuperBaseFragment.Anim.default_anim);
			break;
		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onDestroy() {
		// The receiver is removed before super.onDestroy, so it gets no broadcasts once the
		// fragment is torn down.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(
				refreshReceiver);
		super.onDestroy();
	}

}
