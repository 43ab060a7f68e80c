/*
 * Shows the structure of one company, identified by companyLcid: its first two main members, up to
 * two shareholders, and paged cards of branch and associated companies. The first time the
 * fragment becomes visible, loadStructureData posts the company lcid with signed device parameters
 * to a callback that holds this fragment. The bind methods build views only from fields the
 * fragment holds (the member array, the shareholder, branch and associate lists, their counts and
 * summary objects) and fetch nothing themselves. Branch and associate cards go two per page into
 * CardPagerAdapter, with a sliding bar and a page label driven by BranchPageListener and
 * AssociatePageListener, which share currentPage. A local broadcast receiver is registered before
 * the views are built and unregistered in onDestroy; the handle*CollectChange methods patch one
 * item's collect id from an intent and re-run the matching bind.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.activity.AllBranchStructEntActivity;
import com.fennetix.qijia.business.qijia.activity.AllGudongActivity;
import com.fennetix.qijia.business.qijia.activity.AllLinkEntActivity;
import com.fennetix.qijia.business.qijia.activity.AllMainMemActivity;
import com.fennetix.qijia.business.qijia.activity.EntDetailActivity;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StructureFragment extends SuperBaseLoadingFragment implements View.OnClickListener 
{
	/** 第一个主要成员 */
	private String memberPosition, memberName, memberLcid;
	/** 主要成员列表 */
	JSONArray mainMembers;
	/**
	 * Starts empty rather than null. setCompanyLcid replaces it, and it is sent as the lcid
	 * request parameter and put into the intent of each of the four full-list screens.
	 */
	private String companyLcid = ""; // 公司lcid
	/**
	 * Its "total" key labels the More button when there are more than two associates, and it is
	 * the total passed to the full associate list.
	 */
	JSONObject associateSummary; // 关联机构概要
	/**
	 * Scratch fields that the shareholder loop overwrites on each entry; after a bind they hold
	 * the values of the last entry processed.
	 */
	private String subLcid, logoUrl, tempText, createTimeText, moneyRangeText,investmentText;
	private JSONObject associateItemJson;
	/**
	 * Only its "total" key is read, by openBranchList; the branch More label uses branchCount
	 * instead.
	 */
	JSONObject branchSummary;
	/**
	 * itemType holds the current shareholder's type: 1 or 2 renders the company layout, and any
	 * other value renders the person layout.
	 */
	private int itemType, pendingCount;
	/**
	 * shareholderTotal feeds the shareholder More label and the full-list intent. branchCount and
	 * associateCount drive the card paging, and a bind rewrites them to 20 when capping at ten
	 * pages.
	 */
	int shareholderTotal, branchCount, associateCount;
	/**
	 * Raw JSON arrays that the click handlers read by index (page * 2 + slot, or 0 and 1 for
	 * shareholders). They must stay index-aligned with the matching lists, because follow clicks
	 * address the lists and detail clicks address these arrays.
	 */
	JSONArray branchArray, associateJson, shareholderArray;
	private String extraText, cachedValue, cachedText;
	/** 股东公司控件 */
	private ImageView shareholderLogo, companyLogo, companyLogoTwo;
	private TextView shareholderName, companyName, companyTime,  companyMoney, shareholderNameTwo, companyNameTwo, companyTimeTwo, companyMoneyTwo;
	private Button shareholderMoreButton, moreMesButton;
	private ImageButton shareholderFollowButton, shareholderFollowButtonTwo;
	private TextView shareholderTitle, memberNameOne, memberNameTwo, memberWorkOne, memberWorkTwo;
	private ImageView memberLogoOne;
	private ImageView memberLogoTwo;
	/** 主要成员列表 */
	private LinearLayout mainMemTwoLayout;
	/** 所有成员普通模式 */
	private LinearLayout allMemberOneLayout;
	/** 公司类型公司布局 */
	private LinearLayout constructCompanyLayout, constructPersonLayout, constructCompanyLayoutTwo, constructPersonLayoutTwo;
	private View shareholderDivider, allMemberCenterLine, shareholderCenterLine, allMemberLine;
	/** 所有成员多个模式 */
	private TextView allMemberText;
	/** 滑动提示 */
	private TextView scrollHintText;
	/** 主要成员总数 */
	String totalText;
	/** 竖向滚动 */
	ScrollView contentScrollView;
	/** 全局根布局 */
	private RelativeLayout pageLayout;
	RelativeLayout noDataLayout;
	/** 重新加载按钮 */
	private Button refreshButton;
	private View footerView;
	private FrameLayout placeholderLayout;
	private ImageButton footerButton;
	/**
	 * Cards per pager page. The index arithmetic elsewhere hard-codes 2 (pageIndex * 2 +
	 * childIndex), so this value and that arithmetic must agree.
	 */
	private static final int ITEMS_PER_ROW = 2;
	private static final int MAX_VISIBLE_PAGES = 3;
	
	/** 关联机构、分支机构、股东列表 */
	List<CompanyDetailResponseBody> branchList, shareholderList, associateList;
	private Button branchMoreButton;
	ViewPager branchPager;
	private ImageView branchLineMove;
	private LinearLayout branchMoveLine;
	private TextView branchPageNum, branchTitle;
	/** 分支机构 顶部线 */
	private View branchLineBg, branchCenterLine;
	/**
	 * A double because it comes from Math.ceil; it is cast to int for the page label and is at
	 * most 10 after bindBranchList.
	 */
	private double branchPageCount;
	/**
	 * Replaced by a new adapter on every bindBranchList.
	 */
	private CardPagerAdapter branchAdapter;
	
	/** 关联机构 */
	private LinearLayout associateLine;
	private TextView associateNumber, associateTitle;
	private ImageView associateMove;
	private View associateBg, associateTopLine;
	private CardPagerAdapter associateAdapter;
	ViewPager associatePager;
	private Button associateMoreButton;
	/**
	 * Same role as branchPageCount, for the associate pager; at most 10 after bindAssociateList.
	 */
	private double associatePageCount;
	/** 当前页 */
	private int currentPage = 0;
	/** 是否需要首次加载数据 */
	private boolean needsInitialLoad = true;
	private float initialOffsetX = -1, initialOffsetY = -1;	
	private int visibleLimit = MAX_VISIBLE_PAGES;
	@Override
	public int getContentResouceId() {
		// Layout resource for this fragment's content; the ids that initView looks up come from
		// it.
		return R.layout.structure_content_list;
	}
	/** 公司的lcid */
	public void setCompanyLcid(String lcid) {
		// Must be called before the fragment first becomes visible, because loadStructureData
		// reads companyLcid at that point and runs only once.
		this.companyLcid = lcid;
	}
	/**
	 * 接收刷新的广播
	 */
	private BroadcastReceiver refreshReceiver = new StructureRefreshReceiver(this);

	/**
	 * Finds the associate whose lcid equals the intent's "lcid" extra, sets its collect id from
	 * the "collect_id" extra, and rebuilds every associate page so that card's follow button
	 * matches. The scan does not stop at a match, so with duplicate lcids the last match is the
	 * one updated. Nothing happens when the list is null or no item matches.
	 */
	final void handleAssociateCollectChange(Intent intent) {
		String lcid = intent.getStringExtra("lcid");
		String collect_id = intent.getStringExtra("collect_id");
		CompanyDetailResponseBody mBody = null;
		if (associateList != null) {
			for (CompanyDetailResponseBody body : associateList) {
				if (body.getLcid() != null && body.getLcid().equals(lcid)) {
					mBody = body;
				}
			}
		}
		if (mBody != null) {
			// Removing and re-inserting at the same index keeps the order, so the item stays on
			// the same page and slot after the rebind.
			int index = associateList.indexOf(mBody);
			associateList.remove(index);
			// An empty or missing collect_id clears the id, so the card shows the follow icon
			// again. Any other value stores a non-empty id, which bindAssociateList reads as
			// already followed and hides the button.
			if (a_vcard.android.text.TextUtils.isEmpty(collect_id)) {
				mBody.setCollectid(null);
			} else {
				mBody.setCollectid("sss");
			}
			associateList.add(index, mBody);
			// A JSONException from the rebind, such as a missing "total" in associateSummary, is
			// only printed.
			try {
				bindAssociateList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 分支机构被收藏,未收藏
	 */
	protected void handleBranchCollectChange(Intent intent) {
		// Same lookup as for associates, by lcid in branchList. The updated item is shown through
		// bindBranchList, which rebuilds every branch page.
		String lcid = intent.getStringExtra("lcid");
		String collect_id = intent.getStringExtra("collect_id");
		CompanyDetailResponseBody mBody = null;
		if (branchList != null) {
			for (CompanyDetailResponseBody body : branchList) {
				if (body.getLcid() != null && body.getLcid().equals(lcid)) {
					mBody = body;
				}
			}
		}
		if (mBody != null) {
			int index = branchList.indexOf(mBody);
			branchList.remove(index);
			if (a_vcard.android.text.TextUtils.isEmpty(collect_id)) {
				
				mBody.setCollectid(null);
			} else {
				mBody.setCollectid("sss");
			}
			branchList.add(index, mBody);
			try {
				bindBranchList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Matches on sub_lcid rather than lcid, because the shareholder follow clicks and
	 * bindShareholderList work with sub_lcid. bindShareholderList tests collect_id against null,
	 * so clearing it shows the follow icon again; that bind throws no checked exception, so no try
	 * block is needed.
	 */
	protected void handleShareholderCollectChange(Intent intent) {
		String lcid = intent.getStringExtra("lcid");
		String collect_id = intent.getStringExtra("collect_id");
		CompanyDetailResponseBody mBody = null;
		if (shareholderList != null) {
			for (CompanyDetailResponseBody body : shareholderList) {
				if (body.getSub_lcid() != null && body.getSub_lcid().equals(lcid)) {
					mBody = body;
				}
			}
		}
		if (mBody != null) {
			int index = shareholderList.indexOf(mBody);
			shareholderList.remove(index);
			if (a_vcard.android.text.TextUtils.isEmpty(collect_id)) {
				mBody.setCollectid(null);
			} else {
				mBody.setCollectid("sss");
			}
			shareholderList.add(index, mBody);
			bindShareholderList();
		}
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Registers on the application's local broadcast manager for three refresh actions.
		// Registering here, before the views exist, means a broadcast can arrive before initView.
		// The matching unregister is in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_refresh_attention_list_data");
		filter.addAction("action_refresh_attention_viewpager_data");
		filter.addAction("action_refresh_attention_branch_data");
		// An intent matches only if each of its categories is in the filter, so adding DEFAULT
		// lets intents that carry the default category match as well.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy so that no further local broadcasts reach this
		// fragment during or after teardown.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void initView(View root) {
		// Every view is looked up once here and kept in a field. The bind methods call these
		// fields directly, so they rely on initView having run first.
		pageLayout = (RelativeLayout) root.findViewById(R.id.struct_page);
		noDataLayout = (RelativeLayout) root.findViewById(R.id.layout_nodata);
		refreshButton = (Button) root.findViewById(R.id.button_click_refresh);
		/** 实行控件获取 */
		companyLogo = (ImageView) root.findViewById(R.id.iv_structure_gongsi);
		companyName = (TextView) root.findViewById(R.id.tv_structure_gongsiname);
		companyTime = (TextView) root.findViewById(R.id.tv_structure_gongsitime);
		companyMoney = (TextView) root.findViewById(R.id.tv_structure_gongsimoney);
		/** 股东控件 */
		shareholderLogo = (ImageView) root.findViewById(R.id.iv_structure_dongsi);
		shareholderName = (TextView) root.findViewById(R.id.tv_structure_dongsiname);
		shareholderMoreButton = (Button) root.findViewById(R.id.bt_structure_gudong);
		shareholderTitle = (TextView) root.findViewById(R.id.gudong_text);
		shareholderDivider = (View) root.findViewById(R.id.view_dudong_view);
		/** 公司类型公司布局 */
		constructCompanyLayout = (LinearLayout) root.findViewById(R.id.ll_constrct_company);
		constructPersonLayout = (LinearLayout) root.findViewById(R.id.ll_constrct_person);
		constructCompanyLayoutTwo = (LinearLayout) root.findViewById(R.id.ll_constrct_company_two);
		constructPersonLayoutTwo = (LinearLayout) root.findViewById(R.id.ll_constrct_person_two);
		/** 股东个人模式 */
		LinearLayout shareholderOneLayout = (LinearLayout) root.findViewById(R.id.ll_gudong_one_mem);
		/** 股东公司模式 */
		LinearLayout mainMemOneLayout = (LinearLayout) root.findViewById(R.id.ll_gudong_two);
		shareholderCenterLine = (View) root.findViewById(R.id.gudong_line_center);
		/** 关注按钮 */
		shareholderFollowButton = (ImageButton) root.findViewById(R.id.ib_structure_gudonggongsiguanzhu);
		shareholderFollowButtonTwo = (ImageButton) root.findViewById(R.id.ib_structure_gudonggongsiguanzhu_two);
		shareholderNameTwo = (TextView) root.findViewById(R.id.tv_structure_dongsiname_two);
		companyLogoTwo = (ImageView) root.findViewById(R.id.iv_structure_gongsi_two);
		companyNameTwo = (TextView) root.findViewById(R.id.tv_structure_gongsiname_two);
		companyTimeTwo = (TextView) root.findViewById(R.id.tv_structure_gongsitime_two);
		companyMoneyTwo = (TextView) root.findViewById(R.id.tv_structure_gongsimoney_two);
		moreMesButton = (Button) root.findViewById(R.id.bt_structure_more_mes);
		/** 主要成员两个模式 */
		mainMemTwoLayout = (LinearLayout) root.findViewById(R.id.struct_mainmem_two);
		/** 所有成员一个成员 */
		allMemberOneLayout = (LinearLayout) root.findViewById(R.id.ll_all_member_one);
		allMemberCenterLine = (View) root.findViewById(R.id.view_all_center_member_line);
		allMemberLine = (View) root.findViewById(R.id.allmember_line);
		/** 所有成员布局文本 */
		allMemberText = (TextView) root.findViewById(R.id.tv_all_member);

		/** 分支结构 */
		// 更多
		branchMoreButton = (Button) root.findViewById(R.id.btn_branch_more);
		// 顶部线
		branchCenterLine = (View) root.findViewById(R.id.branch_center_line);
		// viewPager
		branchPager = (ViewPager) root.findViewById(R.id.vp_branch_pager);
		// 选中线
		branchMoveLine = (LinearLayout) root.findViewById(R.id.branch_moveline);
		// 页码
		branchPageNum = (TextView) root.findViewById(R.id.branch_page_num);
		// 标题栏
		branchTitle = (TextView) root.findViewById(R.id.tv_branchstruct_title);
		/** 线布局 非移动布局 */
		branchLineBg = (View) root.findViewById(R.id.branch_line_bg);
		/** 线移动 布局 */
		branchLineMove = (ImageView) root.findViewById(R.id.branch_line_move);
		
		/** 跳转分支机构列表 */
		branchMoreButton.setOnClickListener(this);

		/** 关联机构 */
		associateMoreButton = (Button) root.findViewById(R.id.btn_associate_more);
		// 顶部线
		associateTopLine = (View) root.findViewById(R.id.btn_associate_top_line);
		// viewPager
		associatePager = (ViewPager) root.findViewById(R.id.vp_associate_pager);
		// 选中移动线
		associateLine = (LinearLayout) root.findViewById(R.id.ll_associate_line);
		// 页码
		associateNumber = (TextView) root.findViewById(R.id.tv_associate_number);
		associateTitle = (TextView) root.findViewById(R.id.associate_title);
		associateBg = (View) root.findViewById(R.id.view_associate_bg);
		associateMove = (ImageView) root.findViewById(R.id.view_associate_move);
		/** 跳转关联机构列表 */
		associateMoreButton.setOnClickListener(this);
		/** 主要成员 */
		// 第一个成员名姓
		memberNameOne = (TextView) root.findViewById(R.id.tv_structure_membersname1);
		// 第一个成员职务
		memberWorkOne = (TextView) root.findViewById(R.id.tv_structure_memberswork1);
		// 第二个成员名字
		memberNameTwo = (TextView) root.findViewById(R.id.tv_structure_membersname2);
		// 第二个成员职务
		memberWorkTwo = (TextView) root.findViewById(R.id.tv_structure_memberswork2);
		// 第一个成员图标
		memberLogoOne = (ImageView) root.findViewById(R.id.iv_structure_members1);
		// 第二个成员图标
		memberLogoTwo = (ImageView) root.findViewById(R.id.iv_structure_members2);
		
		/** 滑动到分支结构 */
		scrollHintText = (TextView) root.findViewById(R.id.tv_scroll_see_next);

		/** 滑动视图布局 */
		contentScrollView = (ScrollView) root.findViewById(R.id.scroll_view_structure_content);
		// 股东更多事件监听
		shareholderMoreButton.setOnClickListener(this);
		// 公司logo
		companyLogo.setOnClickListener(this);
		// 公司布局
		mainMemOneLayout.setOnClickListener(this);
		// Each shareholder logo, row, follow button and More button routes to onClickEvent, which
		// tells them apart by view id.
		constructCompanyLayout.setOnClickListener(this);
		// 公司logo
		companyLogoTwo.setOnClickListener(this);
		// 个人布局
		shareholderOneLayout.setOnClickListener(this);
		/** 更多主要成员监听 */
		moreMesButton.setOnClickListener(this);
		// 关注公司股东
		shareholderFollowButton.setOnClickListener(this);
		// 关注公司股东
		shareholderFollowButtonTwo.setOnClickListener(this);
		/** 获取重新加载按钮 */
		refreshButton = (Button) root.findViewById(R.id.button_click_refresh);
		// With no network when the view is created, the no-data panel and its reload button are
		// shown and the content scroll view is removed from the layout. This check runs only here,
		// so nothing in initView switches the panels back.
		if (!NetUtil.isNetworkAvailable(mAct)) {
			noDataLayout.setVisibility(View.VISIBLE);
			contentScrollView.setVisibility(View.GONE);
		}
		refreshButton.setOnClickListener(new RetryLoadClickListener2(this));
	}
	
	@Override
	public void dealLogicAfterInitView(View root) {	
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 获取股东资料 */
	private void openShareholderList() {
		Intent intent = new Intent(mAct, AllGudongActivity.class);
		intent.putExtra("lcid", companyLcid);
		// Both extras are strings; the total is turned into text by concatenation, so 5 becomes
		// "5".
		intent.putExtra("total", shareholderTotal + "");
		mAct.startActivity(intent);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Data is requested only on the first call that makes the page visible. needsInitialLoad
		// is cleared after the request is sent, so swiping back to this page reuses the views
		// already bound.
		if (isVisibleToUser && needsInitialLoad) {
			loadStructureData();
			needsInitialLoad = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 主要成员
	 * 
	 * @throws JSONException
	 */
	final void bindMainMembers() throws JSONException {
		// Fills only the first two members. A second member is read only when there are at least
		// two entries. For zero members, or none sent, the whole block is hidden and the title is
		// greyed out.
		if (mainMembers != null && mainMembers.length() > 0) {
			try {
				// A missing key gives an empty string from optString, so an absent name or
				// position shows blank. If index 0 is not an object, the exception is printed and
				// the member fields keep their earlier values (null on the first bind).
				JSONObject firstMember = mainMembers.getJSONObject(0);
				memberName = firstMember.optString("epp_name");
				memberPosition = firstMember.optString("epp_positionname");
				memberLcid = firstMember.optString("lcid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Exactly one member: the second-member row, the divider and the More button are
			// removed from the layout, and only slot one is filled.
			if (mainMembers.length() == 1) {
				moreMesButton.setVisibility(View.GONE);
				mainMemTwoLayout.setVisibility(View.GONE);
				memberNameOne.setText(memberName);
				memberWorkOne.setText(memberPosition);
				setMemberIcon(memberPosition, 1);
				allMemberCenterLine.setVisibility(View.GONE);
			} else {
				// If totalText was never set, the More button keeps its text from the layout.
				if (totalText != null) {
					moreMesButton.setText("更多" + totalText + " ");
				}
				memberNameOne.setText(memberName);
				memberWorkOne.setText(memberPosition);
				setMemberIcon(memberPosition, 1);

				/** 第二个成员 **/
				JSONObject secondMember;
				try {
					// This branch runs only for two or more members, so index 1 exists. Entries
					// past index 1 are never shown here; the More button opens the full list
					// instead.
					secondMember = mainMembers.getJSONObject(1);
					String memberName2 = secondMember.optString("epp_name");
					String memberPosition2 = secondMember.optString("epp_positionname");
					setMemberIcon(memberPosition2, 2);
					String memberLcid2 = secondMember.optString("lcid");

					memberNameTwo.setText(memberName2);
					memberWorkTwo.setText(memberPosition2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else { // 主要成员的数量为0整个布局隐藏
			mainMemTwoLayout.setVisibility(View.GONE);
			allMemberOneLayout.setVisibility(View.GONE);
			allMemberCenterLine.setVisibility(View.GONE);
			allMemberLine.setVisibility(View.GONE);
			mainMemTwoLayout.setVisibility(View.GONE);
			moreMesButton.setVisibility(View.GONE);
			allMemberText.setTextColor(getResources().getColor(R.color.editgroup_groupCount));
		}
	}

	/**
	 * 股东列表
	 */
	final void bindShareholderList() {
		// Does nothing while shareholderList is null. Visibility is settled in three passes: by
		// list size, then by shareholderTotal for the More button, then per entry. Index 0 fills
		// the first slot and every later index writes the second slot.
		if (shareholderList != null) {
			// A size of 2 matches none of these branches, so visibility is left to the
			// shareholderTotal check and the per-entry loop.
			if (shareholderList.size() == 1) {
				shareholderMoreButton.setVisibility(View.GONE);
				shareholderCenterLine.setVisibility(View.GONE);
			} else if (shareholderList.size() > 2) {
				if (shareholderTotal != 0) {
				}
			} else if (shareholderList.size() == 0) { // 股东的数量为0整个布局隐藏
				// An empty list collapses all four shareholder layouts, the More button and both
				// separators, and greys the section title.
				constructCompanyLayout.setVisibility(View.GONE);
				constructPersonLayout.setVisibility(View.GONE);
				constructCompanyLayoutTwo.setVisibility(View.GONE);
				constructPersonLayoutTwo.setVisibility(View.GONE);
				shareholderMoreButton.setVisibility(View.GONE);
				shareholderTitle.setTextColor(getResources().getColor(R.color.editgroup_groupCount));
				shareholderDivider.setVisibility(View.GONE);
				shareholderCenterLine.setVisibility(View.GONE);
			}

			// shareholderTotal, not the list size, sets the More button. A total of 2 hides it;
			// any other value labels it with the total, so 5 gives the prefix followed by "5 ".
			// setText does not change visibility, so a button hidden above stays hidden.
			if (shareholderTotal == 2) {
				shareholderMoreButton.setVisibility(View.GONE);
			} else {
				shareholderMoreButton.setText("更多" + shareholderTotal + " ");
			}

			/** 股东公司 **/
			for (int index = 0; index < shareholderList.size(); index++) {
				CompanyDetailResponseBody body = shareholderList.get(index);
				investmentText = body.getEii_inv();
				moneyRangeText = body.getMoneyRange();
				subLcid = body.getSub_lcid();
				createTimeText = body.getCreateTimeStr();
				logoUrl = body.getCompanyLogo();
				String collect_id = body.getCollectid();
				itemType = body.getType();
				// Types 1 and 2 render as a company card with date, capital, logo and follow
				// button. Any other type renders as a person row that shows only the name from
				// getEii_inv.
				if (itemType != 1 && itemType != 2) { // 个人
					if (index == 0) {
						if (shareholderList.size() == 1) {
							constructCompanyLayoutTwo.setVisibility(View.GONE);
						}
						constructCompanyLayout.setVisibility(View.GONE);
						constructPersonLayout.setVisibility(View.VISIBLE);
						shareholderName.setText(investmentText);
					} else {
						constructCompanyLayoutTwo.setVisibility(View.GONE);
						constructPersonLayoutTwo.setVisibility(View.VISIBLE);
						shareholderNameTwo.setText(investmentText);
					}
				} else { // 公司
					if (index == 0) {
						if (shareholderList.size() == 1) { // 一个成员
							constructCompanyLayoutTwo.setVisibility(View.GONE);
							shareholderMoreButton.setVisibility(View.GONE);
						}
						// Follow button rule for the first slot. With no sub_lcid there is nothing
						// to follow, so the button is hidden but keeps its space. A null collect
						// id shows the follow icon, and any non-null collect id hides it as
						// already followed.
						if (subLcid == null) {
							shareholderFollowButton.setVisibility(View.INVISIBLE);
						} else {
							if (collect_id == null) { // 未关注
								shareholderFollowButton.setImageResource(R.drawable.guanzhu);
								shareholderFollowButton.setVisibility(View.VISIBLE);
							} else { // 已关注
								shareholderFollowButton.setVisibility(View.INVISIBLE);
							}
						}
						// An empty value and the literal string "null" both fall back to the same
						// placeholder text; the same rule applies to date and capital below.
						companyName.setText(StringUtils.isEmpty(investmentText) ? "暂无数据" : (investmentText.equals("null") ? "暂无数据" : investmentText));
						// 公司时间
						companyTime.setText(StringUtils.isEmpty(createTimeText) ? "暂无数据" : (createTimeText.equals("null") ? "暂无数据" : createTimeText));
						// 公司资本
						companyMoney.setText(StringUtils.isEmpty(moneyRangeText) ? "暂无数据" : (moneyRangeText.equals("null") ? "暂无数据" : moneyRangeText));
						// 公司logo
						if (logoUrl != null) {
							// No load starts for a null logo URL, so the view keeps whatever image
							// it already has.
							ImageLoader2.displayImage(mAct, logoUrl, companyLogo, R.drawable.qyxq_logo);
						}
					} else {
						companyNameTwo.setText(StringUtils.isEmpty(investmentText) ? "暂无数据" : (investmentText.equals("null") ? "暂无数据" : investmentText));
						// 公司时间
						companyTimeTwo.setText(StringUtils.isEmpty(createTimeText) ? "暂无数据" : (createTimeText.equals("null") ? "暂无数据" : createTimeText));
						// 公司资本
						companyMoneyTwo.setText(StringUtils.isEmpty(moneyRangeText) ? "暂无数据" : (moneyRangeText.equals("null") ? "暂无数据" : moneyRangeText));
						// 公司logo
						if (logoUrl != null) {
							ImageLoader2.displayImage(mAct, logoUrl, companyLogoTwo, R.drawable.qyxq_logo);
						}
						// sub_lcid关注状态
						if (subLcid != null) {
							// The same follow rule as the first slot, tested in the other order:
							// with a sub_lcid, a non-null collect id hides the button and a null
							// one shows the follow icon.
							if (collect_id != null) { // 已关注sub_lcid
								shareholderFollowButtonTwo.setVisibility(View.INVISIBLE);
							} else { // 未关注sub_lcid
								shareholderFollowButtonTwo.setVisibility(View.VISIBLE);
								shareholderFollowButtonTwo.setImageResource(R.drawable.guanzhu);
							}
						} else { // lcid 未注册模式
							shareholderFollowButtonTwo.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * 关联机构
	 * 
	 * @throws JSONException
	 */
	final void bindAssociateList() throws JSONException {

		/** 如果关联机构为0条数据 */
		if (associateCount == 0) {
			// Zero associates hides the pager, the moving bar, the top line and the More button.
			// The code below still runs with a page count of 0, which gives an adapter with no
			// pages.
			associateMoreButton.setVisibility(View.GONE);
			associateTitle.setTextColor(getResources().getColor(R.color.editgroup_groupCount));
			associateLine.setVisibility(View.GONE);
			associatePager.setVisibility(View.GONE);
			associateTopLine.setVisibility(View.GONE);
		}/** 如果关联机构只有一条数据 */
		else if (associateCount == 1) {
			// 关联机构ViewPager
			LinearLayout.LayoutParams associateParams = null;
			// A single card fits on one page, so the pager height is fixed at 120 dp (converted to
			// pixels). These params replace the pager's existing layout params outright.
			associateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mAct, 120));
			associatePager.setLayoutParams(associateParams);
			// 移动布局不显示
			associateLine.setVisibility(View.GONE);
			// 更多隐藏
			associateMoreButton.setVisibility(View.GONE);
		}/** 如果有两个关联机构 */
		else if (associateCount == 2) {
			// 移动布局不显示
			associateLine.setVisibility(View.GONE);
			// 如果更多标题栏隐藏
			associateMoreButton.setVisibility(View.GONE);
		}/** 如果有二个以上 */
		else if (associateSummary != null) {
			// getInt throws JSONException if "total" is missing or not numeric; the exception
			// leaves this method before any page is built and passes to the caller. With more than
			// two associates but a null summary, the More button keeps its earlier text.
			int total = associateSummary.getInt("total");
			associateMoreButton.setText("更多" + total);
		}
		List<View> associateViews = new ArrayList<View>();
		// Two cards per page, rounded up: 7 associates give ceil(3.5) = 4 pages.
		associatePageCount = Math.ceil(associateCount * 1.000000 / 2.000000);
		

		// More than 10 pages (over 20 items) are capped at 10. associateCount is rewritten to 20,
		// so the even path fills both slots on every page: 25 associates give 13 pages, which
		// become 10 pages showing items 0 to 19. The list must then hold at least 20 entries, and
		// the rewritten count stays in the field for later binds.
		if (associatePageCount > 10) {
			
			// 如果是查看更多设置成最多显示10页
			associatePageCount = 10;
			associateCount = 20;
		} else {
			associatePageCount = Math.ceil(associateCount * 1.000000 / 2.000000);
		}
			/** 关联机构 */
			associateNumber.clearAnimation();
			// Clearing the animations removes any translate kept by fillAfter, so the bar and the
			// label return to their layout positions before page 1 is shown again.
			associateMove.clearAnimation();
			RelativeLayout.LayoutParams layoutParamsSecond = null;
			RelativeLayout.LayoutParams layoutMoveSecond = null;
			// 获取屏幕宽度
			int screenWidth = mAct.getWindowManager().getDefaultDisplay().getWidth();
			// 将屏幕跟平分成10分
			int width = (screenWidth - 140) / 10;
			// 设置背景布局
			layoutParamsSecond = new RelativeLayout.LayoutParams((int) (width * associatePageCount + DensityUtil.dip2px(mAct, 35)), DensityUtil.dip2px(mAct, 4));
			// Indicator sizing: width is one tenth of (screen width minus 140 px), so a 1080 px
			// screen gives 94 px per page. The background is width times pages plus 35 dp, the
			// moving bar is one width plus 35 dp, and both are 4 dp tall; with 4 pages the
			// background is 376 px plus 35 dp.
			layoutMoveSecond = new RelativeLayout.LayoutParams(width + DensityUtil.dip2px(mAct, 35), DensityUtil.dip2px(mAct, 4));

			associateBg.setLayoutParams(layoutParamsSecond);
			associateMove.setLayoutParams(layoutMoveSecond);
			// The label starts at "1/N" because the pager is reset to page 0 below.
			associateNumber.setText(1 + "/" + (int) associatePageCount);
			// connectNum walks associateList once across all pages, so page k reads items 2k and
			// 2k+1; page 2, for example, shows items 4 and 5.
			int connectNum = 0;

			for (int k = 0; k < associatePageCount; k++) {
				// Each page inflates a fresh two-card view. CardPagerAdapter keeps these views and
				// gives them to the pager unchanged.
				View item = View.inflate(mAct, R.layout.item_viewpager_chaandcha, null);
				ImageView iv_ent_one_pic = (ImageView) item.findViewById(R.id.iv_check_one_logo);
				TextView tv_ent_one_name = (TextView) item.findViewById(R.id.iv_check_one_ent_name);
				TextView tv_ent_one_time = (TextView) item.findViewById(R.id.iv_check_one_ent_time);
				TextView tv_ent_one_money = (TextView) item.findViewById(R.id.iv_check_one_ent_money);
				ImageView iv_ent_two_pic = (ImageView) item.findViewById(R.id.iv_check_ent_two);
				TextView tv_ent_two_name = (TextView) item.findViewById(R.id.iv_check_two_ent_name);
				TextView tv_ent_two_time = (TextView) item.findViewById(R.id.iv_check_two_ent_time);
				TextView tv_ent_two_money = (TextView) item.findViewById(R.id.iv_check_two_ent_money);
				/*************** 点击跳转 ***************/
				LinearLayout ll_ent_two_check = (LinearLayout) item.findViewById(R.id.ll_ent_check_mes_two);
				LinearLayout ll_ent_one_check = (LinearLayout) item.findViewById(R.id.ll_ent_check_mes_one);
				/************* 关注控件 ************/
				ImageButton ib_one_follow_button = (ImageButton) item.findViewById(R.id.iv_ent_guanzhu_one);
				ImageButton ib_two_follow_button = (ImageButton) item.findViewById(R.id.iv_ent_guanzhu_two);
				View view = (View) item.findViewById(R.id.center_view);

				// A View keeps only one click listener, so these fragment-wide listeners are
				// replaced further down by per-card listeners. The second follow button keeps this
				// one only on a page where its card is hidden.
				ib_one_follow_button.setOnClickListener(this);
				ib_two_follow_button.setOnClickListener(this);
				ll_ent_two_check.setOnClickListener(this);
				ll_ent_one_check.setOnClickListener(this);
				iv_ent_one_pic.setOnClickListener(this);
				iv_ent_two_pic.setOnClickListener(this);

				for (int l = 0; l < ITEMS_PER_ROW; l++) {
					// suplus is 1 when the count, possibly capped, is odd, which leaves the last
					// page with a single card.
					double suplus = associateCount % 2;
					if (l == 0) {
						CompanyDetailResponseBody body = associateList.get(connectNum);
						String time = body.getCreateTimeStr();
						String in_money = body.getMoneyRange();
						String name = body.getFei_entname();
						String logo = body.getCompanyLogo();
						String lcid = body.getLcid();
						String collect_id = body.getCollectid();
						// Same idea as the shareholder rule, except that empty counts as missing:
						// no lcid hides the button, an empty collect id shows the follow icon, and
						// any other collect id hides it.
						if (StringUtils.isEmpty(lcid)) {
							ib_one_follow_button.setVisibility(View.INVISIBLE);
						} else {
							if (StringUtils.isEmpty(collect_id)) {
								ib_one_follow_button.setImageResource(R.drawable.guanzhu);
								ib_one_follow_button.setVisibility(View.VISIBLE);
							} else {
								ib_one_follow_button.setVisibility(View.INVISIBLE);
							}
						}
						ib_one_follow_button.setOnClickListener(new LinkAscClickListener(this, ib_one_follow_button));
						// 名字
						tv_ent_one_name.setText(StringUtils.isEmpty(name) ? "暂无数据" : (name.equals("null") ? "暂无数据" : name));
						// 公司成立时间
						tv_ent_one_time.setText(StringUtils.isEmpty(time) ? "暂无数据" : (time.equals("null") ? "暂无数据" : time));
						// 公司注册资本
						tv_ent_one_money.setText(StringUtils.isEmpty(in_money) ? "暂无数据" : (in_money.equals("null") ? "暂无数据" : in_money));
						// logo
						ImageLoader2.displayImage(mAct, logo, iv_ent_one_pic, R.drawable.qyxq_logo);
					} else {
						if (suplus == 1) { // 有多余数据
							// On the last page of an odd count, the second card, its logo, its
							// follow button and the divider are removed from the layout and the
							// loop exits. 7 items, for example, leave page 4 with only item 6.
							if(k == (associatePageCount -1)){
								view.setVisibility(View.GONE);
								ll_ent_two_check.setVisibility(View.GONE);
								ib_two_follow_button.setVisibility(View.GONE);
								iv_ent_two_pic.setVisibility(View.GONE);
								break;
							}else{
								CompanyDetailResponseBody body = associateList.get(connectNum);
								String time = body.getCreateTimeStr();
								String in_money = body.getMoneyRange();
								String name = body.getFei_entname();
								String logo = body.getCompanyLogo();
								String lcid = body.getLcid();
								String collect_id = body.getCollectid();
								if (StringUtils.isEmpty(lcid)) {
									ib_two_follow_button.setVisibility(View.INVISIBLE);
								} else {
									if (StringUtils.isEmpty(collect_id)) {
										ib_two_follow_button.setImageResource(R.drawable.guanzhu);
										ib_two_follow_button.setVisibility(View.VISIBLE);
									} else {
										ib_two_follow_button.setVisibility(View.INVISIBLE);
									}
								}
								ib_two_follow_button.setOnClickListener(new LinkDescClickListener(this, ib_two_follow_button));
								// name
								tv_ent_two_name.setText(StringUtils.isEmpty(name) ? "暂无数据" : (name.equals("null") ? "暂无数据" : name));
								// 时间
								tv_ent_two_time.setText(StringUtils.isEmpty(time) ? "暂无数据" : (time.equals("null") ? "暂无数据" : time));
								// 注册资本
								tv_ent_two_money.setText(StringUtils.isEmpty(in_money) ? "暂无数据" : (in_money.equals("null") ? "暂无数据" : in_money));
								// logo
								ImageLoader2.displayImage(mAct, logo, iv_ent_two_pic, R.drawable.qyxq_logo);
							}
						} else {
							// Only the even path also reads the raw JSON entry at this index.
							// associateJson must hold at least as many entries as the cards built,
							// otherwise getJSONObject throws and the method exits before the
							// adapter is set.
							associateItemJson = associateJson.getJSONObject(connectNum);
							CompanyDetailResponseBody body = associateList.get(connectNum);
							String time = body.getCreateTimeStr();
							String in_money = body.getMoneyRange();
							String name = body.getFei_entname();
							String logo = body.getCompanyLogo();
							String lcid = body.getLcid();
							String collect_id = body.getCollectid();
							if (StringUtils.isEmpty(lcid)) {
								ib_two_follow_button.setVisibility(View.INVISIBLE);
							} else {
								if (StringUtils.isEmpty(collect_id)) {
									ib_two_follow_button.setImageResource(R.drawable.guanzhu);
									ib_two_follow_button.setVisibility(View.VISIBLE);
								} else {
									ib_two_follow_button.setVisibility(View.INVISIBLE);
								}
							}
							tv_ent_two_name.setText(StringUtils.isEmpty(name) ? "暂无数据" : (name.equals("null") ? "暂无数据" : name));
							// 时间
							tv_ent_two_time.setText(StringUtils.isEmpty(time) ? "暂无数据" : (time.equals("null") ? "暂无数据" : time));
							// 注册资本
							tv_ent_two_money.setText(StringUtils.isEmpty(in_money) ? "暂无数据" : (in_money.equals("null") ? "暂无数据" : in_money));
							// logo
							ImageLoader2.displayImage(mAct, logo, iv_ent_two_pic, R.drawable.qyxq_logo);
							ib_two_follow_button.setOnClickListener(new LinkDescTwoClickListener(this, ib_two_follow_button));
						}
					}
					// These replace the listeners set right after inflation. They are assigned on
					// each slot pass with the same kind of listener, so the last assignment is the
					// one kept.
					ll_ent_two_check.setOnClickListener(new StructureLinkNextClickListener(this));
					ll_ent_one_check.setOnClickListener(new StructureLinkPrevClickListener(this));
					iv_ent_one_pic.setOnClickListener(new StructureLinkPrevTwoClickListener(this));
					iv_ent_two_pic.setOnClickListener(new StructureLinkNextTwoClickListener(this));
					// 只是数组隔值
					connectNum++;

				}
				// A page is added only after both slots are filled, or after the second slot was
				// hidden on the last odd page.
				associateViews.add(item);
			}

			// A new adapter is made on every bind, and the pager jumps back to page 0 to match the
			// "1/N" label set above.
			associateAdapter = new CardPagerAdapter(associateViews);
			associatePager.setAdapter(associateAdapter);
			associatePager.setCurrentItem(0);

		if (associateAdapter == null) {
			associateAdapter = new CardPagerAdapter(associateViews);
			associatePager.setAdapter(associateAdapter);
			associatePager.setCurrentItem(0);
		} else {
			// Reassigns the view list and notifies. Since getItemPosition returns POSITION_NONE,
			// the pager drops and re-creates each page from this list.
			associateAdapter.setViews(associateViews);
			associateAdapter.notifyDataSetChanged();
		}
		// 监听方法
		associatePager.setOnPageChangeListener(new AssociatePageListener());
	}

	/**
	 * Follows the card on the current page of the pager named by type: "link" for associates,
	 * "branch" for branches. childIndex is the slot, 0 or 1, so page 3 slot 1 maps to list index
	 * 7. The button switches to the clicked icon, scales up from nothing over 500 ms and is
	 * hidden, and addFavorite is sent with type 1. Any other type string does nothing.
	 */
	final void handleFollowClick(ImageButton followButton, int childIndex, String type) {
		if (type.equals("link")) {
			int pageIndex = associatePager.getCurrentItem();
			followButton.setImageResource(R.drawable.guanzhu_dianji);
			// With POSITION_NONE this re-creates the pages from the same view objects, so the
			// button changed above keeps its new state.
			associatePager.getAdapter().notifyDataSetChanged();
			/** 放大缩小动画 */
			ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			// 设置持续执行的时间：
			sa.setDuration(500);
			// 不保持动画的最后一种状态：
			sa.setFillAfter(false);
			followButton.startAnimation(sa);
			followButton.setVisibility(View.INVISIBLE);
			// The lcid comes from associateList, not associateJson; a page and slot past the end
			// of the list throw IndexOutOfBoundsException.
			String lcid = associateList.get(pageIndex * 2 + childIndex).getLcid();
			addFavorite(lcid, 1);
		}
		if (type.equals("branch")) {
			int pageIndex = branchPager.getCurrentItem();
			followButton.setImageResource(R.drawable.guanzhu_dianji);
			branchPager.getAdapter().notifyDataSetChanged();
			/** 放大缩小动画 */
			ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
			// 设置持续执行的时间：
			sa.setDuration(500);
			// 不保持动画的最后一种状态：
			sa.setFillAfter(false);
			followButton.startAnimation(sa);
			followButton.setVisibility(View.INVISIBLE);
			// Same index arithmetic over branchList; page 0 slot 1 is item 1.
			String lcid = branchList.get(pageIndex * 2 + childIndex).getLcid();
			addFavorite(lcid, 1);
		}
	}

	/**
	 * Opens the detail screen for the associate at pageIndex * 2 + childIndex; note that the slot
	 * comes first in the parameter list. The lookup uses associateJson, and an empty or absent
	 * lcid shows a toast instead. A missing index throws JSONException, which is printed, and
	 * nothing opens.
	 */
	protected void openAssociateEntDetail(int childIndex, int pageIndex) {
		try {
			String lcid = associateJson.getJSONObject(pageIndex * 2 + childIndex).optString("lcid");
			if (StringUtils.isEmpty(lcid)) {
				showToastSmile("不支持查询该公司详情信息");
			} else {
				Intent intent = new Intent(mAct, EntDetailActivity.class);
				// The entry is read a second time to fill the extras; type "2" is the same value
				// that openEntDetail sends.
				if (associatePager != null && associateJson != null) {
					JSONObject json;
					try {
						json = associateJson.getJSONObject(pageIndex * 2 + childIndex);
						intent.putExtra("lcid", json.optString("lcid"));
						intent.putExtra("type", "2");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mAct.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分支机构列表
	 * 
	 * @throws JSONException
	 */
	final void bindBranchList() throws JSONException {
		/** 如果分支机构为0条数据 */
		if (branchCount == 0) {
			// Mirrors bindAssociateList for branches with two differences. The More label uses
			// branchCount directly instead of a summary total, and no JSON array is read while the
			// cards are built, so only branchList has to be long enough.
			branchMoreButton.setVisibility(View.GONE);
			branchTitle.setTextColor(getResources().getColor(R.color.editgroup_groupCount));
			branchMoveLine.setVisibility(View.GONE);
			branchPager.setVisibility(View.GONE);
			branchCenterLine.setVisibility(View.GONE);
		} 
		/** 如果分支机构只有一条数据 */
		else if (branchCount == 1) {
			// 分支机构ViewPager
			LinearLayout.LayoutParams params = null;
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mAct, 120));
			branchPager.setLayoutParams(params);
			// 移动布局不显示
			branchMoveLine.setVisibility(View.GONE);
			// 更多隐藏
			branchMoreButton.setVisibility(View.GONE);
		}
		/** 如果有两个分支机构 */
		else if (branchCount == 2) {
			// 移动布局不显示
			branchMoveLine.setVisibility(View.GONE);
			// 如果更多标题栏隐藏
			branchMoreButton.setVisibility(View.GONE);
		} else {
			// More than two branches: the label is the prefix followed by branchCount, so 13 gives
			// the prefix and "13". This runs before the cap below, so it shows the full count.
			branchMoreButton.setText("更多" + branchCount);
		}
		List<View> branchViews = new ArrayList<View>();
		branchPageCount = Math.ceil(branchCount * 1.000000 / 2.000000);
		

		// Same cap as for associates. More than 10 pages become 10, and branchCount is rewritten
		// to 20; that value stays in the field, so a later rebind from handleBranchCollectChange
		// starts from 20 and labels More with 20.
		if (branchPageCount > 10) {
			
			// 如果是查看更多设置成最多显示10页
			branchPageCount = 10;
			branchCount = 20;
		} else {
			branchPageCount = Math.ceil(branchCount * 1.000000 / 2.000000);
		}
			/** 更多分支机构 */
			branchPageNum.clearAnimation();
			branchLineMove.clearAnimation();
			RelativeLayout.LayoutParams layoutParamsFirst = null;
			RelativeLayout.LayoutParams layoutMoveFirst = null;
			// 获取屏幕宽度
			int screenWidth = mAct.getWindowManager().getDefaultDisplay().getWidth();
			// 将屏幕跟平分成10分
			int width = (screenWidth - 140) / 10;
			// 设置背景布局
			layoutParamsFirst = new RelativeLayout.LayoutParams((int) (width * branchPageCount + DensityUtil.dip2px(mAct, 35)), DensityUtil.dip2px(mAct, 4));
			// Same indicator sizing as the associate pager: one tenth of (screen width minus 140
			// px) per page, plus 35 dp.
			layoutMoveFirst = new RelativeLayout.LayoutParams(width + DensityUtil.dip2px(mAct, 35), DensityUtil.dip2px(mAct, 4));

			branchLineBg.setLayoutParams(layoutParamsFirst);
			branchLineMove.setLayoutParams(layoutMoveFirst);
			branchPageNum.setText(1 + "/" + (int) branchPageCount);
			// Page k reads branch items 2k and 2k+1, the same walk as for associates.
			int connectNum = 0;

			for (int k = 0; k < branchPageCount; k++) {
				View item = View.inflate(mAct, R.layout.item_viewpager_chaandcha, null);
				ImageView iv_ent_one_pic = (ImageView) item.findViewById(R.id.iv_check_one_logo);
				TextView tv_ent_one_name = (TextView) item.findViewById(R.id.iv_check_one_ent_name);
				TextView tv_ent_one_time = (TextView) item.findViewById(R.id.iv_check_one_ent_time);
				TextView tv_ent_one_money = (TextView) item.findViewById(R.id.iv_check_one_ent_money);

				ImageView iv_ent_two_pic = (ImageView) item.findViewById(R.id.iv_check_ent_two);
				TextView tv_ent_two_name = (TextView) item.findViewById(R.id.iv_check_two_ent_name);
				TextView tv_ent_two_time = (TextView) item.findViewById(R.id.iv_check_two_ent_time);
				TextView tv_ent_two_money = (TextView) item.findViewById(R.id.iv_check_two_ent_money);
				/***************** 点击跳转 ********************/
				LinearLayout ll_ent_two_check = (LinearLayout) item.findViewById(R.id.ll_ent_check_mes_two);
				LinearLayout ll_ent_one_check = (LinearLayout) item.findViewById(R.id.ll_ent_check_mes_one);
				/********************* 关注按钮 ********************/
				ImageButton ib_one_follow_button = (ImageButton) item.findViewById(R.id.iv_ent_guanzhu_one);
				ImageButton ib_two_follow_button = (ImageButton) item.findViewById(R.id.iv_ent_guanzhu_two);
				/********************** View ************************/
				View view = (View) item.findViewById(R.id.center_view);

				ib_one_follow_button.setOnClickListener(this);
				ib_two_follow_button.setOnClickListener(this);
				ll_ent_two_check.setOnClickListener(this);
				ll_ent_one_check.setOnClickListener(this);
				iv_ent_one_pic.setOnClickListener(this);
				iv_ent_two_pic.setOnClickListener(this);
				for (int l = 0; l < ITEMS_PER_ROW; l++) {
					// 1 when the branch count is odd; the last page then holds one card.
					double suplus = branchCount % 2;
					if (l == 0) {

						CompanyDetailResponseBody body = branchList.get(connectNum);
						String time = body.getCreateTimeStr();
						String in_money = body.getMoneyRange();
						String name = body.getFei_entname();
						String logo = body.getCompanyLogo();
						String lcid = body.getLcid();
						String collect_id = body.getCollectid();

						if (StringUtils.isEmpty(lcid)) {
							ib_one_follow_button.setVisibility(View.INVISIBLE);
						} else {
							if (StringUtils.isEmpty(collect_id)) {
								ib_one_follow_button.setImageResource(R.drawable.guanzhu);
								ib_one_follow_button.setVisibility(View.VISIBLE);
							} else {
								ib_one_follow_button.setVisibility(View.INVISIBLE);
							}
						}
						ib_one_follow_button.setOnClickListener(new BranchAscClickListener(this, ib_one_follow_button));
						// name
						tv_ent_one_name.setText(StringUtils.isEmpty(name) ? "暂无数据" : (name.equals("null") ? "暂无数据" : name));
						// time
						tv_ent_one_time.setText(StringUtils.isEmpty(time) ? "暂无数据" : (time.equals("null") ? "暂无数据" : time));
						// money
						tv_ent_one_money.setText(StringUtils.isEmpty(in_money) ? "暂无数据" : (in_money.equals("null") ? "暂无数据" : in_money));
						// logo
						ImageLoader2.displayImage(mAct, logo, iv_ent_one_pic, R.drawable.qyxq_logo);
					} else {
						if (suplus == 1) {
							// Last page of an odd count: the second card and its divider are
							// hidden and the slot loop ends without reading past the final item.
							if(k == (branchPageCount -1)){
								view.setVisibility(View.GONE);
								ll_ent_two_check.setVisibility(View.GONE);
								ib_two_follow_button.setVisibility(View.GONE);
								iv_ent_two_pic.setVisibility(View.GONE);
								break;
							}else{
								CompanyDetailResponseBody body = branchList.get(connectNum);
								String time = body.getCreateTimeStr();
								String in_money = body.getMoneyRange();
								String name = body.getFei_entname();
								String logo = body.getCompanyLogo();
								String lcid = body.getLcid();
								String collect_id = body.getCollectid();
								if (StringUtils.isEmpty(lcid)) {
									ib_two_follow_button.setVisibility(View.INVISIBLE);
								} else {
									if (StringUtils.isEmpty(collect_id)) {
										ib_two_follow_button.setImageResource(R.drawable.guanzhu);
										ib_two_follow_button.setVisibility(View.VISIBLE);
									} else {
										ib_two_follow_button.setVisibility(View.INVISIBLE);
									}
								}
								ib_two_follow_button.setOnClickListener(new BranchDescClickListener(this, ib_two_follow_button));
								// name
								tv_ent_two_name.setText(StringUtils.isEmpty(name) ? "暂无数据" : (name.equals("null") ? "暂无数据" : name));
								// 时间
								tv_ent_two_time.setText(StringUtils.isEmpty(time) ? "暂无数据" : (time.equals("null") ? "暂无数据" : time));
								// 注册资本
								tv_ent_two_money.setText(StringUtils.isEmpty(in_money) ? "暂无数据" : (in_money.equals("null") ? "暂无数据" : in_money));
								// logo
								ImageLoader2.displayImage(mAct, logo, iv_ent_two_pic, R.drawable.qyxq_logo);
							}
						} else {
							CompanyDetailResponseBody body = branchList.get(connectNum);
							String time = body.getCreateTimeStr();
							String in_money = body.getMoneyRange();
							String name = body.getFei_entname();
							String logo = body.getCompanyLogo();
							String lcid = body.getLcid();
							String collect_id = body.getCollectid();
							if (StringUtils.isEmpty(lcid)) {
								ib_two_follow_button.setVisibility(View.INVISIBLE);
							} else {
								if (StringUtils.isEmpty(collect_id)) {
									ib_two_follow_button.setImageResource(R.drawable.guanzhu);
									ib_two_follow_button.setVisibility(View.VISIBLE);
								} else {
									ib_two_follow_button.setVisibility(View.INVISIBLE);
								}
							}
							ib_two_follow_button.setOnClickListener(new BranchDescTwoClickListener(this, ib_two_follow_button));
							// name
							tv_ent_two_name.setText(StringUtils.isEmpty(name) ? "暂无数据" : (name.equals("null") ? "暂无数据" : name));
							// 时间
							tv_ent_two_time.setText(StringUtils.isEmpty(time) ? "暂无数据" : (time.equals("null") ? "暂无数据" : time));
							// 注册资本
							tv_ent_two_money.setText(StringUtils.isEmpty(in_money) ? "暂无数据" : (in_money.equals("null") ? "暂无数据" : in_money));
							// logo
							ImageLoader2.displayImage(mAct, logo, iv_ent_two_pic, R.drawable.qyxq_logo);
						}
					}
					// 只是数组隔值
					connectNum++;
				}
				branchViews.add(item);
				// Unlike the associate pages, the card and logo listeners are set once per page
				// after both slots, replacing the fragment-wide listeners assigned after
				// inflation.
				ll_ent_two_check.setOnClickListener(new StructureNextPageClickListener(this));
				ll_ent_one_check.setOnClickListener(new StructurePrevPageClickListener(this));
				iv_ent_one_pic.setOnClickListener(new StructurePrevPageTwoClickListener(this));
				iv_ent_two_pic.setOnClickListener(new StructureNextPageTwoClickListener(this));
			}

		// Rebuilt on every bind, with the pager reset to page 0 to match the "1/N" label.
		branchAdapter = new CardPagerAdapter(branchViews);
		branchPager.setAdapter(branchAdapter);
		branchPager.setCurrentItem(0);

		if (branchAdapter == null) {
			branchAdapter = new CardPagerAdapter(branchViews);
			branchPager.setAdapter(branchAdapter);
			branchPager.setCurrentItem(0);
		} else {
			// Reassigns the views and notifies; POSITION_NONE makes the pager re-create every
			// branch page.
			branchAdapter.setViews(branchViews);
			branchAdapter.notifyDataSetChanged();
		}
		// 监听方法
		branchPager.setOnPageChangeListener(new BranchPageListener());
	}

	/**
	 * Opens detail for the branch at pageIndex * 2 + childIndex, read from branchArray. An empty
	 * lcid shows a toast, and a missing index is printed and ignored.
	 */
	protected void openBranchEntDetail(int childIndex, int pageIndex) {
		try {
			String lcid = branchArray.getJSONObject(pageIndex * 2 + childIndex).optString("lcid");
			if (StringUtils.isEmpty(lcid)) {
				showToastSmile("不支持查询该公司详情信息");
			} else {
				Intent intent = new Intent(mAct, EntDetailActivity.class);
				if (branchPager != null && branchArray != null) {
					JSONObject json;
					try {
						json = branchArray.getJSONObject(pageIndex * 2 + childIndex);
						intent.putExtra("lcid", json.optString("lcid"));
						intent.putExtra("type", "2");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mAct.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pager adapter over a prebuilt list of page views, where each position is the view at that
	 * index, added when the pager needs it and removed when it is destroyed. getItemPosition
	 * always returns POSITION_NONE, so notifyDataSetChanged makes the pager drop and re-add every
	 * page, which is how setViews takes effect. The list is held by reference.
	 */
	public class CardPagerAdapter extends PagerAdapter {
		private List<View> pageViews;

		public CardPagerAdapter(List<View> views) {
			this.pageViews = views;
		}

		public void setViews(List<View> views) {
			this.pageViews = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view at this position in the list currently held.
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Returns the view itself as the page key, which isViewFromObject compares by
			// identity. ViewPager lays children out by page offset, so the child index 0 used here
			// does not set the page order.
			container.addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View pageView, Object object) {
			return pageView == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Reports every page as changed, forcing a full rebuild on each notifyDataSetChanged
			// instead of keeping old pages.
			return POSITION_NONE;
		}
	}

	/**
	 * 设置职务图标
	 */
	private void setMemberIcon(String positionName, int slot) {
		// 分辨图标
		if ("董事".equals(positionName)) {
			// Five fixed position names map to four icons, the last two sharing one. Any other
			// name, including an empty one, leaves that slot's icon as it was. Slot 1 means the
			// first member view; any other value means the second.
			if (slot == 1) {
				memberLogoOne.setImageResource(R.drawable.dongshi);
			} else {
				memberLogoTwo.setImageResource(R.drawable.dongshi);
			}
		} else if ("监事".equals(positionName)) {
			if (slot == 1) {
				memberLogoOne.setImageResource(R.drawable.jianshi);
			} else {
				memberLogoTwo.setImageResource(R.drawable.jianshi);
			}
		} else if ("经理".equals(positionName)) {
			if (slot == 1) {
				memberLogoOne.setImageResource(R.drawable.jingli);
			} else {
				memberLogoTwo.setImageResource(R.drawable.jingli);
			}
		} else if ("其他人员".equals(positionName) || "不详".equals(positionName)) {
			if (slot == 1) {
				memberLogoOne.setImageResource(R.drawable.qitarenyuan);
			} else {
				memberLogoTwo.setImageResource(R.drawable.qitarenyuan);
			}
		}
	}

	/** 请求企业结构数据 */
	final void loadStructureData() {
		// 封装请求参数
		RequestParams params = new RequestParams();
		// Every entry of the signed parameter map becomes a POST body field, and lcid is added
		// after them.
		HashMap<String, String> deviceInfo = FenneTixApplication.instance.buildSignedParams();
		// 添加其他设备参数
		for (String paramName : deviceInfo.keySet()) {
			params.addBodyParameter(paramName, deviceInfo.get(paramName));
		}
		// 添加公司lcid
		params.addBodyParameter("lcid", companyLcid);

		/** 第一次加载股东主要成员数据 */
		HttpUtils httpUtils = new HttpUtils();
		// A new HttpUtils is made for each request, so the user agent is set on each call.
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());

		// Asynchronous POST to BASE_URL plus the struct action path. The result goes to a callback
		// that holds this fragment; nothing here touches the views.
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.STRUCT_MES.getAction(), params, new CompanyDetailCallBack2(this));
	}

	@Override
	public void onClickEvent(View view) {
		// Shareholder clicks read sub_lcid from shareholderArray: index 0 for the first slot's
		// logo, row and follow button, and index 1 for the second slot's. A missing entry throws
		// JSONException, which is printed, and the click is ignored. An empty sub_lcid on a logo
		// or row shows a toast instead of opening details.
		switch (view.getId()) { // 点击结构,更多股东模式
		case R.id.bt_structure_gudong:
			openShareholderList();
			break;
		// 公司个人图片点击
		case R.id.iv_structure_gongsi:
			try {
				String subLcid = shareholderArray.getJSONObject(0).optString("sub_lcid");
				if (StringUtils.isEmpty(subLcid)) { // 如果sub_lcid不存在
					showToastSmile("不支持查询该公司详情信息");
				} else {
					openEntDetail(subLcid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// 公司点击事件
		case R.id.ll_gudong_one_mem:
			try {
				String subLcid = shareholderArray.getJSONObject(0).optString("sub_lcid");
				if (StringUtils.isEmpty(subLcid)) {
					showToastSmile("不支持查询该公司详情信息");
				} else {
					openEntDetail(subLcid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		// 关注股东公司
		case R.id.ib_structure_gudonggongsiguanzhu:
			try {
				String subLcid = shareholderArray.getJSONObject(0).optString("sub_lcid");
				// Following a shareholder sends favourite type 0, where branch and associate cards
				// send type 1.
				animateFollowButton(shareholderFollowButton, subLcid);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;
		// logo点击事件
		case R.id.iv_structure_gongsi_two:
			try {
				// The second-slot logo and row both use index 1, matching the entry that
				// bindShareholderList wrote into the second slot when exactly two shareholders
				// exist.
				String subLcid = shareholderArray.getJSONObject(1).optString("sub_lcid");
				if (StringUtils.isEmpty(subLcid)) {
					showToastSmile("不支持查询该公司详情信息");
				} else {
					openEntDetail(subLcid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		// 公司
		case R.id.ll_gudong_two:

			try {
				String subLcid = shareholderArray.getJSONObject(1).optString("sub_lcid");
				if (StringUtils.isEmpty(subLcid)) {
					showToastSmile("不支持查询该公司详情信息");
				} else {
					openEntDetail(subLcid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.ib_structure_gudonggongsiguanzhu_two:

			if (shareholderArray != null) {
				try {
					String subLcid = shareholderArray.getJSONObject(1).optString("sub_lcid");
					animateFollowButton(shareholderFollowButtonTwo, subLcid);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			break;
		case R.id.bt_structure_more_mes: // 更多主要成员
			openMainMemberList();
			break;
		case R.id.btn_branch_more: // 更多分支机构
			openBranchList();
			break;
		case R.id.btn_associate_more: // 更多关联机构
			openAssociateList();
			break;
		default:
			break;
		}
	}

	/** 分支结构更多 */
	private void openBranchList() {
		Intent intent = new Intent(mAct, AllBranchStructEntActivity.class);
		// total falls back to 0 when branchSummary is null or has no numeric "total"; the intent
		// carries it as a string, such as "0".
		int total = 0;
		try {
			if (branchSummary != null) {
				total = branchSummary.getInt("total");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra("lcid", companyLcid);
		intent.putExtra("total", total + "");
		startActivity(intent);
	}

	/** 关联机构更多 */
	private void openAssociateList() {
		Intent intent = new Intent(mAct, AllLinkEntActivity.class);
		// Same fallback to 0 as for branches, using associateSummary.
		int total = 0;
		try {
			if (associateSummary != null) {
				total = associateSummary.getInt("total");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra("lcid", companyLcid);
		intent.putExtra("total", total + "");
		startActivity(intent);
	}

	private void animateFollowButton(ImageButton followButton, String subLcid) {
		// The same scale-from-nothing effect as the card follow buttons, but over 2000 ms,
		// followed by hiding the button and sending addFavorite with type 0.
		followButton.setImageResource(R.drawable.guanzhu_dianji);
		// 放大缩小动画
		 ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
		 ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
		 ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		 // 设置持续执行的时间：
		 sa.setDuration(2000);
		 // 不保持动画的最后一种状态：
		 sa.setFillAfter(false);
		 followButton.startAnimation(sa);
		 followButton.setVisibility(View.INVISIBLE);
		 addFavorite(subLcid, 0);
	}

	/**
	 * 添加收藏
	 */
	protected void addFavorite(String sub_lcid, int type) {
		// Checks run in order. With no network, a toast is shown and the method returns; with no
		// logged-in user, a login toast is shown and it returns; otherwise the add-favourite
		// request is sent with a listener that receives type.
		if (!NetUtil.isNetworkAvailable(getApplication())) {
			showToastCry(R.string.network_is_not_available);
			return;
		} else if (FenneTixApplication.getUserInfo() == null) {
			showToastSmile("请先登录");
			return;
		}
		getNetWorkData(RequestMaker.getInstance().getAddFavoriteRequest(sub_lcid), new AddFavoriteLoadingListener(this, type));
	}

	/*** 跳转主要更多成员页面 */
	private void openMainMemberList() {
		Intent intent = new Intent(mAct, AllMainMemActivity.class);
		intent.putExtra("lcid", companyLcid);
		// totalText is passed as it is and may be null.
		intent.putExtra("total", totalText);
		startActivity(intent);
	}

	/** 打开公司详情 */
	private void openEntDetail(String subLcid) {
		Intent intent = new Intent(mAct, EntDetailActivity.class);
		intent.putExtra("lcid", subLcid);
		// Type "2" is the same value that the branch and associate detail launches send.
		intent.putExtra("type", "2");
		mAct.startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void scrollToTop() {
		// Resets the content scroll view to its origin; initView must have run first.
		contentScrollView.scrollTo(0, 0);
	}

	/**
	 * Only page selection does anything. The bar slides from the offset for currentPage to the
	 * offset for the new page, one width per page, and the label becomes position + 1 over the
	 * page count. On a 1080 px screen (width 94), going from page 0 to page 2 moves the bar from 0
	 * to 188 px and shows "3/N".
	 */
	public class BranchPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// 获取屏幕宽度
			int screenWidth = mAct.getWindowManager().getDefaultDisplay().getWidth();
			// 将屏幕跟平分成10分
			int width = (screenWidth - 140) / 10;
			// currentPage is shared with AssociatePageListener, so the start offset is the page
			// last selected in either pager.
			TranslateAnimation animation = new TranslateAnimation(currentPage * width, width * position, 0, 0);
			currentPage = position;
			// fillAfter keeps the bar at its new offset once the 300 ms end, and the next
			// animation starts from currentPage * width, which matches that spot.
			animation.setFillAfter(true);
			animation.setDuration(300);
			branchLineMove.startAnimation(animation);
			branchPageNum.setText(position + 1 + "/" + (int) branchPageCount);
			// The page label gets the same translate, so it moves together with the bar.
			branchPageNum.startAnimation(animation);
		}

	}

	/**
	 * Same sliding bar and label update as BranchPageListener, applied to the associate pager and
	 * using associatePageCount for the label.
	 */
	public class AssociatePageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// 获取屏幕宽度
			int screenWidth = mAct.getWindowManager().getDefaultDisplay().getWidth();
			// 将屏幕跟平分成10分
			int width = (screenWidth - 140) / 10;
			// Reads and updates the same currentPage as the branch listener before starting the
			// 300 ms slide.
			TranslateAnimation animation = new TranslateAnimation(currentPage * width, width * position, 0, 0);
			currentPage = position;
			animation.setFillAfter(true);
			animation.setDuration(300);
			associateMove.startAnimation(animation);
			associateNumber.setText(position + 1 + "/" + (int) associatePageCount);
			associateNumber.startAnimation(animation);
		}

	}

}
