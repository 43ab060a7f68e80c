/*
 * Shows one company's detail page and fills it from three POST requests to the same company-detail
 * action, told apart by the flag parameter (1, 2 or 3). The requests fire the first time the
 * fragment becomes visible, and their results go to separate bind methods: header and registration
 * fields, up to two news items, a renmai pager holding three people per page, and a check pager
 * holding two companies per page. onClickEvent routes every click by view id. Its targets include
 * views in the fragment layout, the unfollow dialog and the pages that the pagers inflate. A local
 * broadcast receiver is registered before the views are set up and unregistered in onDestroy.
 * Snapshot builders turn the current fields or a response body into browsing-history and
 * follow-cache records, which are saved by runnable tasks.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.businesscardholder.bean.CardInfoNew;
import com.fennetix.qijia.business.businesscardholder.fragment.AddMemberFragment;
import com.fennetix.qijia.business.businesscardholder.fragment.NewInfoDetailFragment;
import com.fennetix.qijia.business.businesscardholder.fragment.WebSiteFragment;
import com.fennetix.qijia.business.main.fragment.FuctionGuideFrament;
import com.fennetix.qijia.business.qijia.activity.EntDetailActivity;
import com.fennetix.qijia.business.qijia.activity.EntIntroduceActivity;
import com.fennetix.qijia.business.qijia.activity.EntNewsActivity;
import com.fennetix.qijia.business.qijia.activity.EntNewsListActivity;
import com.fennetix.qijia.business.qijia.activity.RegisterMesActivity;
import com.fennetix.qijia.business.qijia.activity.SearchAndSearchActivity;
import com.fennetix.qijia.business.qijia.activity.ShowMapActivity;
import com.fennetix.qijia.business.qijia.activity.WebSiteActicity;
import com.fennetix.qijia.business.qijia.db.BrowsingHistoryDao;
import com.fennetix.qijia.business.qijia.bean.BrowsingHistoryCompnayInfo;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.business.qijia.bean.CompanyNewsInfoResponseBody;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.business.setting.fragment.FeedBackFragment;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.DensityUtil;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.SharedPrefsUtil;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.utils.Utils;
import com.fennetix.qijia.widget.CircleImageView;
import com.fennetix.qijia.widget.item.MenuItem2;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailHomeFragment extends SuperBaseLoadingFragment {

	/**
	 * Matches the three slots on each renmai page, but the paging arithmetic below writes 3
	 * directly, so the two have to be changed together.
	 */
	private static final int PAGE_SIZE = 3;
	private LinearLayout homeLayout;
	private ViewPager checkPager;
	private ViewPager renmaiPager;
	private TextView checkPageNumText;
	private TextView pageNumText;
	private LinearLayout renmaiItemOne;
	private LinearLayout renmaiItemThree;

	private LinearLayout renmaiItemTwo;
	private ImageView homeBgView;
	private ImageView logoView;
	private TextView entNameText;
	private TextView memberCountText;
	private TextView createTimeText;
	private TextView localText;
	private TextView moneyText;
	private TextView scanCountText;
	TextView followCountText;
	private TextView checkTitleText;
	private TextView introTextView;
	private TextView registerMoreText;
	private TextView relatedNewsText;

	TextView followButton;
	private Button renmaiMoreButton;
	private Button moreIntroButton;
	private Button refreshButton;
	RelativeLayout noDataLayout;
	/**
	 * Read by bindCheckData two entries per page in list order, so its order has to match
	 * checkArray, which the click handlers index with the same page*2+slot formula.
	 */
	List<CompanyDetailResponseBody> companyDetails = new ArrayList<CompanyDetailResponseBody>();
	private CardInfoNew cardInfo;
	private Bundle savedArgs;
	private LinearLayout loadingLayout;
	private LinearLayout checkPanelLayout;
	private LinearLayout homeIntroImage;
	private LinearLayout adLayout;
	private View contentView;

	private TextView homeIntroText;
	private ImageButton webButton;
	private ImageButton phoneButton;
	private ImageButton locationButton;
	private LinearLayout searchNumLayout;
	private LinearLayout addressLayout;
	private LinearLayout telLayout;
	private LinearLayout noMesLayout;

	private TextView addressText;
	private TextView telText;
	private TextView websiteText;
	private ImageView extraImageView;

	private boolean isFollowed = false;
	private LinearLayout addRenmaiLayout;
	private ImageButton addRenmaiImageButton;
	private TextView addRenmaiButton;
	private TextView myRenmaiText;
	private TextView registeredCapitalText;
	private TextView legalPersonText;
	private TextView industryText;
	private TextView establishDateText;
	private LinearLayout newsLayout;
	private TextView newsTitleText;
	private TextView newsContentText;
	private TextView newsDateText;
	private LinearLayout secondNewsLayout;
	private TextView secondNewsTitleText;
	private TextView secondNewsContentText;
	private TextView secondNewsDateText;
	private Button newsMoreButton;
	private LinearLayout noNewsLayout;
	private View newsDividerView;
	private ImageView renmaiCursor;
	private TextView renmaiNameOne;
	private TextView renmaiNameTwo;
	private TextView renmaiNameThree;
	private CircleImageView avatarOne;
	private CircleImageView avatarTwo;
	private CircleImageView avatarThree;
	private int renmaiCursorOffset;
	private int newsIndex = 0;
	private LinearLayout newsPanelLayout;
	private LinearLayout renmaiPanelLayout;
	private TextView defaultAvatarOne;
	private TextView defaultAvatarTwo;
	private TextView defaultAvatarThree;
	private String newsId;
	private String secondNewsId;
	private RelativeLayout renmaiLineLayout;
	private View renmaiItemView;
	private View renmaiDividerView;
	String newsOutline;
	private String secondNewsOutline;
	private String newsDate;
	String newsTitle;
	/**
	 * Plain string fields that the bind and open methods read; bindEntInfo treats an empty value
	 * or the literal text "null" as absent and overwrites several of them with display strings.
	 */
	String description, address, phone, website, industry, legalPerson,
			registeredCapital, establishDate, companyId, followCountStr,
			webUrl, latitude, longitude, collectId;
	
	String local, memberCount, createTime, money;
	String companyName, logoUrl;
	String entStatus;
	String extraInfo;
	String enterpriseType;
	String entStatusName;
	String businessScope;
	String capitalUnit;
	/**
	 * bindNewsData shows the news "more" button with this total only when it exceeds 2.
	 */
	int newsTotal;
	int scanCount;

	private String newsContent;
	private String newsDomain;
	private String newsSource;

	private CompanyNewsInfoResponseBody newsInfo;
	private CompanyNewsInfoResponseBody secondNewsBody;
	private String secondNewsDate;

	private String secondNewsTitle;

	private String secondNewsContent;

	private String secondNewsDomain;

	private String secondNewsSource;

	private CompanyDetailResponseBody companyDetailBody;

	CompanyDetailResponseBody companyDetailBodyCopy;

	private RenmaiPagerAdapter renmaiAdapter;

	private List<View> renmaiViews;

	private int renmaiPrevIndex = 0;

	private View checkDividerView;

	private ImageView checkCursor;

	private CheckPagerAdapter checkAdapter;

	/**
	 * Seeded by parsing followCountStr in bindEntInfo, then raised by one locally on each follow
	 * from the header button or from the check pager.
	 */
	int followCount;

	private int renmaiTempQ;

	private int renmaiTempV;

	private ArrayList<MenuItem2> widgetItems;

	/**
	 * Registered in dealLogicBeforeInitView and unregistered in onDestroy, so it listens only
	 * while the fragment exists.
	 */
	private BroadcastReceiver receiver = new DetailHomeActionReceiver(this);
	private Dialog guanzhuDialog;

	/**
	 * Posted as the lcid body parameter by all three loaders; setLcid must run before the first
	 * visible setUserVisibleHint call, or the requests carry the empty default.
	 */
	private String lcidValue = "";

	private String typeValue = "";
	/**
	 * Set to false after the first visible load, so later visibility changes do not send the three
	 * requests again.
	 */
	private boolean firstLoad = true;
	private LinearLayout cancelLayout;
	private LinearLayout unfollowLayout;
	private String tempV;
	private String tempW;
	private String tempX;
	private String tempBN;
	private int checkCount;
	private String tempK;
	String pripid;
	private String tempTwo;
	boolean showFollowHint = true;
	List<View> checkViews = new ArrayList<View>();
	/**
	 * Holds three entries and initView picks an index with nextInt(3), so the index is always 0, 1
	 * or 2.
	 */
	private int[] homeBackgrounds = {R.drawable.bg_jihe,R.drawable.bg_diannao,R.drawable.bg_diqiu};
	JSONObject detailJson;
	JSONObject renmaiJson;
	/**
	 * This class reads renmaiArray, newsArray, checkArray and cardList but never assigns them
	 * after declaration; each must be set before the bind method or click that uses it, for
	 * example renmaiArray before bindRenmaiData.
	 */
	JSONArray renmaiArray = null;
	JSONArray newsArray;
	private Button lookButton;
	JSONArray checkArray;
	List<CardInfoNew> cardList;
	private int renmaiTempR;
	private int checkPageIndex;
	/**
	 * Shown in the renmai "more" button text, apart from the array length that drives paging.
	 */
	long renmaiTotal;

	/**
	 * Layout resource that supplies every view id looked up in initView.
	 */
	@Override
	public int getContentResouceId() {
		return R.layout.ent_detail_shouye;
	}

	/**
	 * Only stores the id; nothing is sent until the first visible setUserVisibleHint.
	 */
	public void setLcid(String lcid) {
		this.lcidValue = lcid;
	}

	public void setType(String type) {
		this.typeValue = type;
	}

	/**
	 * Listens for the two actions on the application's local broadcast manager; the matching
	 * unregister is in onDestroy.
	 */
	@Override
	public void dealLogicBeforeInitView() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_refresh_attention_list_data");
		filter.addAction("add_ren_mai");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(receiver, filter);

		// 添加引导页
		FuctionGuideFrament.showGuideWithResIdDefault(this,
				R.drawable.qyxqjc);

	}

	/**
	 * Looks up and wires the fragment's views but starts no request, because loading is deferred
	 * to setUserVisibleHint. The progress dialog shown here stays up until bindCheckData dismisses
	 * it, or until the no-network branch below dismisses it.
	 */
	@Override
	public void initView(View view) {
		
		showProgressDialog();
		
		homeLayout = (LinearLayout) view.findViewById(R.id.ent_detail_shhome);
		newsPanelLayout = (LinearLayout) view.findViewById(R.id.ll_news);
		checkPanelLayout = (LinearLayout) view.findViewById(R.id.ll_search);
		renmaiPanelLayout = (LinearLayout) view.findViewById(R.id.ll_my_renmai);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.layout_nodata);
		refreshButton = (Button) view
				.findViewById(R.id.button_click_refresh);

		homeBgView = (ImageView) view.findViewById(R.id.home_bg);
		//随机壁纸
		Random rad = new Random();
		int radInt = rad.nextInt(3);
		homeBgView.setBackground(getResources().getDrawable(
				homeBackgrounds[radInt]));
		logoView = (ImageView) view.findViewById(R.id.ent_logo);
		entNameText = (TextView) view.findViewById(R.id.ent_name);
		memberCountText = (TextView) view.findViewById(R.id.tv_ent_all_member);
		createTimeText = (TextView) view.findViewById(R.id.tv_ent_create_time);
		localText = (TextView) view.findViewById(R.id.tv_ent_local);
		moneyText = (TextView) view.findViewById(R.id.tv_ent_money);
		scanCountText = (TextView) view.findViewById(R.id.tv_scann_person_count);
		followCountText = (TextView) view
				.findViewById(R.id.tv_guanzhu_person_count);

		registeredCapitalText = (TextView) view.findViewById(R.id.zczj);
		legalPersonText = (TextView) view.findViewById(R.id.frdb);
		industryText = (TextView) view.findViewById(R.id.hyly);
		establishDateText = (TextView) view.findViewById(R.id.clrq);
		checkTitleText = (TextView) view.findViewById(R.id.tv_search_and_search);

		introTextView = (TextView) view.findViewById(R.id.enter_home_qyjj);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_isloading);
		introTextView.setOnClickListener(this);
		registerMoreText = (TextView) view.findViewById(R.id.register_more);

		followButton = (TextView) view.findViewById(R.id.btn_ent_detail_guanzhu);
		moreIntroButton = (Button) view.findViewById(R.id.tv_more_qyjj);
		homeIntroText = (TextView) view.findViewById(R.id.tv_home_qyjj);
		adLayout = (LinearLayout) view.findViewById(R.id.ll_ad_uri);

		addressLayout = (LinearLayout) view.findViewById(R.id.ll_home_qyjj_dizhi);
		telLayout = (LinearLayout) view.findViewById(R.id.ll_home_qyjj_tel);
		webButton = (ImageButton) view.findViewById(R.id.btn_jump_to_web);
		phoneButton = (ImageButton) view.findViewById(R.id.iv_home_chakan_phone);
		locationButton = (ImageButton) view
				.findViewById(R.id.iv_home_chakan_weizhi);
		websiteText = (TextView) view.findViewById(R.id.tv_home_url);
		noMesLayout = (LinearLayout) view.findViewById(R.id.ll_no_mes);
		addressText = (TextView) view.findViewById(R.id.tv_home_dizhi);
		telText = (TextView) view.findViewById(R.id.tv_home_tel);
		searchNumLayout = (LinearLayout) view.findViewById(R.id.ll_search_num);

		newsTitleText = (TextView) view.findViewById(R.id.ent_mes_tittle);
		newsContentText = (TextView) view.findViewById(R.id.ent_mes_content);
		newsDateText = (TextView) view.findViewById(R.id.ent_mes_date);
		secondNewsTitleText = (TextView) view
				.findViewById(R.id.ent_mes_tittle_second);
		secondNewsDateText = (TextView) view
				.findViewById(R.id.ent_mes_date_second);
		secondNewsContentText = (TextView) view
				.findViewById(R.id.ent_mes_content_second);
		secondNewsLayout = (LinearLayout) view.findViewById(R.id.ll_show_mes_second);
		noNewsLayout = (LinearLayout) view.findViewById(R.id.qyzx_no_mes);
		newsLayout = (LinearLayout) view.findViewById(R.id.ll_show_mes);
		newsMoreButton = (Button) view.findViewById(R.id.news_more);
		newsDividerView = view.findViewById(R.id.view_line);
		relatedNewsText = (TextView) view.findViewById(R.id.tv_xgzx);

		renmaiPager = (ViewPager) view.findViewById(R.id.renmai_Pager);
		renmaiDividerView = (View) view.findViewById(R.id.view_bg_divide);
		renmaiLineLayout = (RelativeLayout) view
				.findViewById(R.id.rl_line_view_renmai);
		renmaiCursor = (ImageView) view.findViewById(R.id.cursor);
		pageNumText = (TextView) view.findViewById(R.id.page_num);

		addRenmaiButton = (TextView) view.findViewById(R.id.add_renmai_btn);
		myRenmaiText = (TextView) view.findViewById(R.id.tv_my_renmai);
		renmaiMoreButton = (Button) view.findViewById(R.id.right_renmai_more);
		addRenmaiLayout = (LinearLayout) view.findViewById(R.id.vp_add_renmai);
		addRenmaiImageButton = (ImageButton) view
				.findViewById(R.id.adaper_add_renmai);

		lookButton = (Button) view.findViewById(R.id.look);

		checkPager = (ViewPager) view.findViewById(R.id.look_Pager);
		checkPageNumText = (TextView) view.findViewById(R.id.check_page_num);

		checkCursor = (ImageView) view.findViewById(R.id.check_cursor);
		checkDividerView = (View) view.findViewById(R.id.check_view_bg_divide);

		// Every click listener here is this fragment, so each of these views needs a case in
		// onClickEvent.
		addRenmaiButton.setOnClickListener(this);
		addRenmaiImageButton.setOnClickListener(this);
		newsMoreButton.setOnClickListener(this);// 更多资讯
		newsLayout.setOnClickListener(this);
		secondNewsLayout.setOnClickListener(this);

		moreIntroButton.setOnClickListener(this);
		registerMoreText.setOnClickListener(this);
		webButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		renmaiMoreButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);
		renmaiMoreButton.setOnClickListener(this);

		// With no network, the spinner is dismissed and the no-data layout is shown; the retry
		// listener below is attached in both cases.
		if(!NetUtil.isNetworkAvailable(mAct)){
			dismissProgressDialog();
			noDataLayout.setVisibility(View.VISIBLE);
		}
		refreshButton.setOnClickListener(new RetryLoadClickListener(DetailHomeFragment.this));
	}

	@Override
	public void dealLogicAfterInitView(View view) {

	}

	/**
	 * Dispatches on view id. The fragment buttons are registered in initView, the two dialog rows
	 * in showGuanzhuDialog, and the renmai and check item views each time their pages are built,
	 * so ids from all three layouts reach this switch.
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.iv_home_chakan_phone:
			// Asks for confirmation before anything else; the dial itself depends on the callback
			// adapter given here.
			showMutiDialog("确定", "取消", "是否拨打"+phone, new AttentionCallbackAdapter(this));
			break;
		case R.id.btn_jump_to_web:
			Intent webIntent = new Intent(mAct, WebSiteActicity.class);
			webIntent.putExtra("webURL", webUrl);
			// Uses the same webURL and dataFrom extra keys as openWebSite.
			webIntent.putExtra("dataFrom", 0);
			mAct.startActivity(webIntent);
			break;
		case R.id.iv_home_chakan_weizhi:
			Intent intent = new Intent(mAct, ShowMapActivity.class);
			intent.putExtra("companyAddress", address);
			intent.putExtra("jingdu", longitude);
			intent.putExtra("weidu", latitude);
			startActivity(intent);
			break;
		case R.id.btn_ent_detail_guanzhu:
			// The fast-click guard and the network check stop a follow or unfollow from starting
			// twice or starting offline.
			if (Utils.isFastClick()) {
				return;
			}
			if (!NetUtil.isNetworkAvailable(mAct)) {
				showToastCry("请连接网络后再进行操作！");
				return;
			}
			// An empty collectId, or the literal text "null", means the company is not followed
			// yet; any other value opens the unfollow dialog instead.
			if (StringUtils.isEmpty(collectId) || collectId.equals("null")) {
				// The preference defaults to true. While it is true, only the dialog is shown
				// here, and this method runs neither the follow request nor the counter update in
				// the else branch.
				boolean showFollowAlert = SharedPrefsUtil.getBoolean(
						"is_show_guan_zhu_alert", true);
				if(showFollowAlert){
					showMutiDialog("关注成功", "不再提示", "好的", "我们将继续补充该企业的全景信息\n敬请期待", new AttentionCallbackImpl(this));
				}else{
					followButton.setBackgroundResource(R.drawable.guanzhu_big_hui);
					followButton.setText("      已关注");
					// Sends the follow with type 1 and isAttention true. The button, counter and
					// toast are updated right away and do not wait for the response.
					addFavorite(companyId, 1, true);
					followCount = followCount + 1;
					followCountText.setText("" + followCount);
					showToastSmile("关注成功");
				}
				
			} else {
				showGuanzhuDialog();
			}
			break;
		// This id and btn_qxgz exist only in the dialog layout, so guanzhuDialog has always been
		// built by showGuanzhuDialog before either case can run.
		case R.id.btn_guanzhu_cancel:
			guanzhuDialog.dismiss();
			break;
		case R.id.btn_qxgz:
			guanzhuDialog.dismiss();
			// The unfollow request goes out first, and then the button is reset to its unfollowed
			// look without waiting for the response.
			cancelFavorite(null);
			followButton.setBackgroundResource(R.drawable.guanzhu_big_lan);
			followButton.setText("      关注");
			showToastSmile("已取消关注");
			break;
		case R.id.tv_more_qyjj:
			openIntroduce();
			break;
		case R.id.enter_home_qyjj:
			openIntroduce();
			break;

		case R.id.register_more:
			openRegisterMes();
			break;
		case R.id.adaper_add_renmai:
			openAddRenmai();
			break;
		case R.id.add_renmai_btn:
			openAddRenmai();
			break;

		case R.id.news_more:
			openNewsList();
			break;
		case R.id.ll_show_mes:

			openNewsDetail();
			break;

		case R.id.ll_show_mes_second:
			openSecondNewsDetail();
			break;

		case R.id.look:
			openSearch();
			break;

		// The logo and text area of a check item open the same detail; slot 0 or 1 plus the
		// current page select the checkArray entry, for example page 1 slot 1 gives index 3.
		case R.id.iv_check_one_logo:
			checkPageIndex = checkPager.getCurrentItem();
			openCheckDetail(0,checkPageIndex);
			break;
		case R.id.ll_ent_check_mes_one:
			checkPageIndex = checkPager.getCurrentItem();
			openCheckDetail(0,checkPageIndex);
			break;
		case R.id.iv_check_ent_two:
			checkPageIndex = checkPager.getCurrentItem();
			openCheckDetail(1,checkPageIndex);
			break;
		case R.id.ll_ent_check_mes_two:
			checkPageIndex = checkPager.getCurrentItem();
			openCheckDetail(1,checkPageIndex);
			break;
		case R.id.right_renmai_more:
			openMoreRenmai();
			break;
		// Renmai items map to cardList index page*3+slot, so the second page's third item opens
		// cardList.get(5); cardList must follow renmaiArray's order.
		case R.id.renmai_item_one:
			 openRenmaiDetail((renmaiPager.getCurrentItem()*3)+0);
			 break;
		case R.id.renmai_item_two: 
			 openRenmaiDetail((renmaiPager.getCurrentItem()*3)+1);
			 break;
		case R.id.renmai_item_three:
			openRenmaiDetail((renmaiPager.getCurrentItem()*3)+2);
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the full renmai list for this company starting at page "1".
	 */
	private void openMoreRenmai() {
		Bundle arguments = new Bundle();
		arguments.putString("lcid", companyId);
		arguments.putString("page", "1");
		openPage(true, MoreRenMaiFragment.class.getName(), arguments, Anim.default_anim);
	}

	private void openFeedBack() {
		openPage(true, FeedBackFragment.class.getName(), null, Anim.default_anim);
	}

	/**
	 * Marks a check-page company as followed. It swaps the icon, rebuilds the pager pages through
	 * notifyDataSetChanged, plays a 500 ms scale-in from the centre and hides the button. It then
	 * posts a follow for the checkArray entry at page*2+whichOne, so page 2 with whichOne 0 reads
	 * index 4.
	 */
	void followFromCheck(ImageButton followButton, int whichOne) {
		int pageIndex = checkPager.getCurrentItem();
			
			followButton.setImageResource(R.drawable.guanzhu_dianji);//进行关注
			// CheckPagerAdapter returns POSITION_NONE, so this call makes the pager destroy and
			// re-add every page view.
			checkPager.getAdapter().notifyDataSetChanged();
			
			  Animation scaleAnimation = new ScaleAnimation(0f,1.0f,0f,1.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
			  scaleAnimation.setDuration(500);
			  scaleAnimation.setFillAfter(false);
			  followButton.startAnimation(scaleAnimation);
		      followButton.setVisibility(View.INVISIBLE);

		try {
			// A missing entry only logs the JSONException, yet the counter below is still raised.
			JSONObject checkObject = checkArray.getJSONObject(pageIndex*2 + whichOne);
			
			String lcid = checkObject.optString("lcid");
			
			// Type 0 and isAttention false tell this follow apart from the header button's follow.
			addFavorite(lcid, 0, false);
			
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	      followCount = followCount+1;
	      followCountText.setText(""+followCount);
	}

	/**
	 * The activity is always started. The lcid and type "2" extras are added only when the pager
	 * and checkArray exist and the entry at pageIndex*2+index can be read.
	 */
	private void openCheckDetail(int index,int pageIndex){
		Intent intent = new Intent(mAct, EntDetailActivity.class);

		if(checkPager != null && checkArray != null){

			try {
				JSONObject checkObject = checkArray.getJSONObject(pageIndex*2+index);
				String lcid = checkObject.optString("lcid");
				intent.putExtra("lcid", lcid);
				intent.putExtra("type", "2");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		
		}
		mAct.startActivity(intent);
	}
	
	private void openSearch() {
		Intent intent = new Intent(mAct, SearchAndSearchActivity.class);
		mAct.startActivity(intent);
	}
	
	/**
	 * cardList.get throws if index is past the list, which can happen when cardList is shorter
	 * than renmaiArray; the card's own type and isScanFrom 1 go to the detail page.
	 */
	private void openRenmaiDetail(int index){
		CardInfoNew cardInfo = cardList.get(index);
		Bundle arguments = new Bundle();
		arguments.putSerializable("cardinfo", cardInfo);
		arguments.putString("type", cardInfo.getType());
		arguments.putInt("isScanFrom", 1);
		openPage(true, NewInfoDetailFragment.class.getName(), arguments,Anim.default_anim);
	}
	


	/**
	 * Passes the company id and name with isFrom 1 so the add page knows which company it adds to.
	 */
	private void openAddRenmai() {
		Bundle arguments = new Bundle();
		arguments.putString("lcid", companyId);
		arguments.putString("companyName", companyName);
		arguments.putInt("isFrom", 1);
		AddMemberFragment addMember = (AddMemberFragment) openPage(true,
				AddMemberFragment.class.getName(), arguments,
				Anim.default_anim);
	}

	private void openNewsList() {

		Intent intent = new Intent(mAct, EntNewsListActivity.class);

		intent.putExtra("lcid", companyId);
		mAct.startActivity(intent);
	}

	/**
	 * newsId and newsOutline come from bindNewsData; before it runs, both are null.
	 */
	private void openNewsDetail() {
		Intent intent = new Intent(getActivity(), EntNewsActivity.class);
		Bundle extra = new Bundle();
		extra.putString("FYQ_ID", newsId);
		extra.putString("lcid", companyId);
		extra.putString("outline", newsOutline);
		intent.putExtras(extra);
		getActivity().startActivity(intent);
	}
	

	/**
	 * Uses the second-slot id and outline, which only the two-item branch of bindNewsData sets.
	 */
	private void openSecondNewsDetail() {
		Intent intent = new Intent(getActivity(), EntNewsActivity.class);
		Bundle extra = new Bundle();
		extra.putString("FYQ_ID", secondNewsId);
		extra.putString("lcid", companyId);
		extra.putString("outline", secondNewsOutline);
		intent.putExtras(extra);
		getActivity().startActivity(intent);
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
	 * call permission is needed.
	 */
	void dialPhone(String phoneNum) {

		Intent intentDial = new Intent();
		intentDial.setAction(Intent.ACTION_DIAL);
		intentDial.setData(Uri.parse("tel:" + phoneNum));
		startActivity(intentDial);
	}

	/**
	 * Packs only description, address, phone, website and coordinates into a new body for the
	 * introduction screen.
	 */
	private void openIntroduce() {
		Intent intent = new Intent(mAct, EntIntroduceActivity.class);
		CompanyDetailResponseBody companyDetailResponseBody = new CompanyDetailResponseBody();
		companyDetailResponseBody.setCompanyDescription(description);
		companyDetailResponseBody.setFei_dom(address);
		companyDetailResponseBody.setEntTelphone(phone);
		companyDetailResponseBody.setFei_weburl(website);
		companyDetailResponseBody.setFgg_googlelat(latitude);
		companyDetailResponseBody.setFgg_googlelon(longitude);

		Bundle bundle = new Bundle();
		bundle.putSerializable("companydetail", companyDetailResponseBody);
		intent.putExtras(bundle);
		mAct.startActivity(intent);

	}

	/**
	 * Opens the website page as a fragment, with the same extras as the activity launch in
	 * onClickEvent.
	 */
	private void openWebSite(String websiteUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("webURL", websiteUrl);
		bundle.putInt("dataFrom", 0);
		openPage(WebSiteFragment.class.getName(), bundle, Anim.default_anim);
	}

	/**
	 * Once bindEntInfo has run, these fields hold display strings: for example, registeredCapital
	 * has the unit appended or holds the placeholder.
	 */
	private void openRegisterMes() {
		Intent intent = new Intent(mAct, RegisterMesActivity.class);
		CompanyDetailResponseBody registerBody = new CompanyDetailResponseBody();
		registerBody.setMoneyRange(registeredCapital);
		registerBody.setEpp_name(legalPerson);
		registerBody.setFei_enttypename(enterpriseType);
		registerBody.setFei_esdate(establishDate);
		registerBody.setFei_entstatusname(entStatusName);
		registerBody.setFei_indcodename_lv2(industry);
		registerBody.setFei_dom(address);
		registerBody.setFei_totalscpoe(businessScope);
		registerBody.setFgg_googlelat(latitude);
		registerBody.setFgg_googlelon(longitude);

		Bundle bundle = new Bundle();
		bundle.putSerializable("registermes", registerBody);
		intent.putExtras(bundle);
		mAct.startActivity(intent);
	}

	/**
	 * Builds a new bottom-anchored, full-width dialog on each call; its two rows route back to
	 * onClickEvent through this fragment's listener.
	 */
	private void showGuanzhuDialog() {
		LayoutInflater inflater = LayoutInflater.from(mAct);
		View layout = inflater.inflate(R.layout.popwindow_guanzhu, null);
		guanzhuDialog = new Dialog(getActivity(), R.style.ProgressDialog);
		guanzhuDialog.setContentView(layout);
		guanzhuDialog.getWindow().setGravity(Gravity.BOTTOM);
		guanzhuDialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
		WindowManager.LayoutParams params = guanzhuDialog.getWindow()
				.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		guanzhuDialog.getWindow().setAttributes(params);

		cancelLayout = (LinearLayout) layout.findViewById(R.id.btn_guanzhu_cancel);
		unfollowLayout = (LinearLayout) layout.findViewById(R.id.btn_qxgz);

		cancelLayout.setOnClickListener(this);
		unfollowLayout.setOnClickListener(this);
		guanzhuDialog.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns with a toast when offline or not logged in; otherwise it queues the add request for
	 * the given lcid. Callers such as the header follow have already changed the UI before this
	 * runs.
	 */
	protected void addFavorite(final String lcid, int type, boolean isAttention) {
		if (!NetUtil.isNetworkAvailable(getApplication())) {
			showToastCry(R.string.network_is_not_available);
			return;
		}
		if(FenneTixApplication.getUserInfo() == null){
			showToastSmile("请先登录");
			return;
		}
		getNetWorkData(RequestMaker.getInstance().getAddFavoriteRequest(
				lcid), new AddFavoriteListener(DetailHomeFragment.this, isAttention));
	}

	/**
	 * Checks only for a logged-in user, then asks the server to cancel the follow for this page's
	 * companyId.
	 */
	protected void cancelFavorite(SimpleCompnayInfo companyInfo) {
		if(FenneTixApplication.getUserInfo() == null){
			showToastSmile("请先登录");
			return;
		}
		getNetWorkData(RequestMaker.getInstance().getCancelFavoriteRequest(companyId),new CancelFavoriteListener(DetailHomeFragment.this));
	}



	/**
	 * Flag 1 request. It merges the application's signed parameters with lcid, type and flag, then
	 * posts to BASE_URL plus the detail action. It is the only loader that shows the progress
	 * dialog, and bindCheckData is where the dialog is dismissed.
	 */
	final void loadCompanyDetail() {
		RequestParams params = new RequestParams();
		HashMap<String, String> common = FenneTixApplication.instance.buildSignedParams();
		for (String key : common.keySet()) {
			params.addBodyParameter(key, common.get(key));
		}
		params.addBodyParameter("lcid", lcidValue);
		params.addBodyParameter("type", typeValue);
		params.addBodyParameter("flag", "1");
		// Each loader builds its own HttpUtils, and setUserVisibleHint sends the three requests
		// back to back, so their callbacks can arrive in any order.
		HttpUtils httpUtils = new HttpUtils();
		showProgressDialog();

		httpUtils.configUserAgent(FenneTixApplication
				.buildUserAgent());
		ApiDefinition api = ApiDefinition.OPT_GET_COMPANY_DETAIL;
		httpUtils.send(
				HttpRequest.HttpMethod.POST,
				ServerConfig.BASE_URL
						 + api.getAction(),params, new CompanyDetailCallBack(DetailHomeFragment.this)
		);
	}

	/**
	 * Flag 2 request, identical to loadCompanyDetail except for the flag and the news callback,
	 * and it shows no progress dialog.
	 */
	public void loadCompanyExtra() {// 加载企业资讯
		RequestParams params = new RequestParams();
		HashMap<String, String> common = FenneTixApplication.instance.buildSignedParams();
		for (String key : common.keySet()) {
			params.addBodyParameter(key, common.get(key));
		}

		params.addBodyParameter("lcid", lcidValue);
		params.addBodyParameter("type", typeValue);
		params.addBodyParameter("flag", "2");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication
				.buildUserAgent());

		ApiDefinition api = ApiDefinition.OPT_GET_COMPANY_DETAIL;
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ api.getAction(), params, new NewsCallBack(DetailHomeFragment.this));
	}


	/**
	 * Flag 3 request; isRefresh is handed to the card-list callback unchanged.
	 */
	public void loadCompanyStatus(final boolean isRefresh) {

		RequestParams params = new RequestParams();
		HashMap<String, String> common = FenneTixApplication.instance.buildSignedParams();
		for (String key : common.keySet()) {
			params.addBodyParameter(key, common.get(key));
		}

		params.addBodyParameter("lcid", lcidValue);
		params.addBodyParameter("type", typeValue);
		params.addBodyParameter("flag", "3");
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication
				.buildUserAgent());


		ApiDefinition api = ApiDefinition.OPT_GET_COMPANY_DETAIL;
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ api.getAction(), params, new CardListCallBack(this,isRefresh));
	}

	/**
	 * Fills the header and registration rows. Any empty or literal "null" value shows the 暂无数据
	 * placeholder, and a missing description hides the intro, address, phone and website rows and
	 * greys the title. The registration fields are then overwritten in place, for example
	 * registeredCapital "500" with capitalUnit "null" becomes "500" with capitalUnit "".
	 */
	final void bindEntInfo(View view) throws JSONException {
		
		localText.setText((!StringUtils.isEmpty(local))&& !local.equals("null")? local: "暂无数据");

		memberCountText.setText(!StringUtils.isEmpty(memberCount) && !memberCount.equals("null")? memberCount : "暂无数据");
		
		createTimeText.setText(!StringUtils.isEmpty(createTime) && !createTime.equals("null")? createTime : "暂无数据");
		
		moneyText.setText(!StringUtils.isEmpty(money) && !money.equals("null") ? money : "暂无数据");
		
		// Without a description, the address, phone and website rows stay hidden even when those
		// values exist.
		if (StringUtils.isEmpty(description)||description.equals("null")||description==null) {
			moreIntroButton.setVisibility(View.GONE);
			introTextView.setVisibility(View.GONE);
			addressLayout.setVisibility(View.GONE);
			telLayout.setVisibility(View.GONE);
			adLayout.setVisibility(View.GONE);
			homeIntroText.setTextColor(mAct.getResources().getColor(R.color.text_gray));
		} else {
			noMesLayout.setVisibility(View.GONE);
			// Four leading spaces indent the first line of the description.
			introTextView.setText("    " + description);
			if (!StringUtils.isEmpty(address) && !address.equals("null")) {
				addressText.setText(address);
			} else {
				addressLayout.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(phone) && !phone.equals("null")) {
				telText.setText(phone);
			} else {
				telLayout.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(website) && !website.equals("null")) {
				websiteText.setText(website);
			} else {
				adLayout.setVisibility(View.GONE);
			}
		}

		entNameText.setText(companyName);
		ImageLoader2.displayImage(mAct,logoUrl,logoView,R.drawable.qyxq_logo);

		followCountText.setText(followCountStr);
		// Integer.parseInt throws NumberFormatException for non-numeric text such as "null"; a
		// null string is skipped, and followCount keeps its previous value.
		if(followCountStr!=null){
		followCount = Integer.parseInt(followCountStr);
		}
		scanCountText.setText( scanCount+"");
		
		legalPerson = (!StringUtils.isEmpty(legalPerson))&& !legalPerson.equals("null")? legalPerson: "暂无数据";
		
		capitalUnit = (!StringUtils.isEmpty(capitalUnit)) && !capitalUnit.equals("null")?  capitalUnit: "";
		
		registeredCapital = (!StringUtils.isEmpty(registeredCapital))&& !registeredCapital.equals("null")? registeredCapital + capitalUnit: "暂无数据";
		
		establishDate = (!StringUtils.isEmpty(establishDate)) && !establishDate.equals("null") ?  establishDate: "暂无数据";
		
		money = (!StringUtils.isEmpty(money)) && !money.equals("null") ?  money: "暂无数据";
		
		industry = (!StringUtils.isEmpty(industry)) && !industry.equals("null")?  industry: "暂无数据";

		legalPersonText.setText(legalPerson);
		establishDateText.setText(establishDate);
		registeredCapitalText.setText(registeredCapital);
		industryText.setText(industry);
		
		homeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Chooses a layout by renmaiArray length: 0 shows the empty state, 1 to 3 gives one page with
	 * no cursor or page label, 4 to 30 gives ceil(length/3) pages, and more than 30 is held at 10
	 * pages. renmaiArray must be non-null.
	 */
	final void bindRenmaiData() {
		renmaiViews = new ArrayList<View>();
		renmaiMoreButton.setText("更多" + renmaiTotal);
		int length = renmaiArray.length();
		Double pageCount = 0.0;
		if (length == 0) {
			renmaiMoreButton.setVisibility(View.GONE);
			addRenmaiLayout.setVisibility(View.GONE);
			pageNumText.setVisibility(View.GONE);
			renmaiLineLayout.setVisibility(View.GONE);
			addRenmaiButton.setVisibility(View.VISIBLE);
			newsDividerView.setVisibility(View.GONE);
			renmaiPager.setVisibility(View.GONE);
			myRenmaiText.setTextColor(getResources().getColor(R.color.text_gray));
			pageCount = 0.0;
			renmaiPanelLayout.setVisibility(View.VISIBLE);
		} else if (length > 0 && length <= 3) {
			addRenmaiImageButton.setVisibility(View.VISIBLE);
			renmaiLineLayout.setVisibility(View.GONE);
			pageNumText.setVisibility(View.GONE);
			newsDividerView.setVisibility(View.VISIBLE);
			pageCount = 1.0;
			addRenmaiButton.setVisibility(View.GONE);
			setupRenmaiPager(pageCount, view);
			myRenmaiText.setTextColor(getResources().getColor(R.color.add_text));
			renmaiMoreButton.setVisibility(View.VISIBLE);
			renmaiPager.setVisibility(View.VISIBLE);
			addRenmaiLayout.setVisibility(View.VISIBLE);
		} else if (length > 3 && length <= 30) {
			renmaiPager.setVisibility(View.VISIBLE);
			addRenmaiImageButton.setVisibility(View.VISIBLE);
			pageNumText.setVisibility(View.VISIBLE);
			renmaiLineLayout.setVisibility(View.VISIBLE);
			renmaiMoreButton.setVisibility(View.VISIBLE);
			renmaiCursor.clearAnimation();
			pageNumText.clearAnimation();
			// For example, 7 people give ceil(7/3.0) = 3 pages and the label "1/3".
			pageCount = Math.ceil(length / 3.0);
			pageNumText.setText("1/" + (int) Math.ceil(length / 3.0));
			myRenmaiText.setTextColor(getResources().getColor(R.color.add_text));
			updateRenmaiCursor(pageCount);
			setupRenmaiPager(pageCount, view);
			newsDividerView.setVisibility(View.VISIBLE);
			addRenmaiButton.setVisibility(View.GONE);
			addRenmaiLayout.setVisibility(View.VISIBLE);
		} else if (length > 30) {
			renmaiPager.setVisibility(View.VISIBLE);
			addRenmaiImageButton.setVisibility(View.VISIBLE);
			pageNumText.setVisibility(View.VISIBLE);
			renmaiLineLayout.setVisibility(View.VISIBLE);
			addRenmaiButton.setVisibility(View.GONE);
			renmaiMoreButton.setVisibility(View.VISIBLE);
			newsDividerView.setVisibility(View.VISIBLE);
			// Capped at 10 pages, so at most 30 people are placed in the pager.
			pageCount = 10.0;
			pageNumText.setText("1/10");
			myRenmaiText.setTextColor(getResources().getColor(R.color.add_text));
			updateRenmaiCursor(pageCount);
			setupRenmaiPager(pageCount, view);
			addRenmaiLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the two news slots from newsArray. One item uses fyq_xz_date as its date; two items
	 * use fyq_fb_date for display and index 0 and 1. An empty array hides the rows. Arrays longer
	 * than two match no branch, so the news rows keep their layout defaults.
	 */
	public void bindNewsData() throws JSONException {
		if (newsTotal > 2) {
			newsMoreButton.setText("更多" + newsTotal);
		} else {
			newsMoreButton.setVisibility(View.GONE);
		}
		if (newsArray.length() == 1) {
			noNewsLayout.setVisibility(View.GONE);
			newsTitle = newsArray.getJSONObject(0).optString("fyq_xw_title");
			newsOutline = newsArray.getJSONObject(0).optString("fyq_xw_outline");
			newsDate = newsArray.getJSONObject(0).optString("fyq_xz_date");
			newsContent = newsArray.getJSONObject(0).optString("fyq_xw_content");
			newsDomain = newsArray.getJSONObject(0).optString("fyq_yw_dom");
			newsSource = newsArray.getJSONObject(0).optString("fyq_xw_soruce");
			// getString, unlike the optString calls, throws JSONException when fyq_id is missing,
			// and that ends bindNewsData before the panel is made visible.
			newsId = newsArray.getJSONObject(0).getString("fyq_id");
			newsInfo = new CompanyNewsInfoResponseBody();
			newsInfo.setFyq_xw_title(newsTitle);
			newsInfo.setFyq_xw_outline(newsOutline);
			newsInfo.setFyq_fb_date(newsDate);
			newsInfo.setFyq_xw_content(newsContent);
			newsInfo.setFyq_yw_dom(newsDomain);
			newsInfo.setFyq_xw_soruce(newsSource);
			newsContentText.setText(newsOutline);
			newsTitleText.setText(newsTitle);
			newsDateText.setText(newsDate);
		} else if (newsArray.length() == 2) {
			noNewsLayout.setVisibility(View.GONE);
			newsTitle = newsArray.getJSONObject(newsArray.length() - 2).optString("fyq_xw_title");
			newsOutline = newsArray.getJSONObject(newsArray.length() - 2).optString("fyq_xw_outline");
			newsDate = newsArray.getJSONObject(newsArray.length() - 2).optString("fyq_fb_date");
			newsContent = newsArray.getJSONObject(newsArray.length() - 2).optString("fyq_xw_content");
			newsDomain = newsArray.getJSONObject(newsArray.length() - 2).optString("fyq_yw_dom");
			newsSource = newsArray.getJSONObject(newsArray.length() - 2).optString("fyq_xw_soruce");
			newsId = newsArray.getJSONObject(newsArray.length() - 2).optString("fyq_id");
			newsInfo = new CompanyNewsInfoResponseBody();
			newsInfo.setFyq_xw_title(newsTitle);
			newsInfo.setFyq_xw_outline(newsOutline);
			newsInfo.setFyq_fb_date(newsDate);
			newsInfo.setFyq_xw_content(newsContent);
			newsInfo.setFyq_yw_dom(newsDomain);
			newsInfo.setFyq_xw_soruce(newsSource);
			// An empty outline hides the summary line instead of showing blank space.
			if (StringUtils.isEmpty(newsOutline)) {
				newsContentText.setVisibility(View.GONE);
			} else {
				newsContentText.setText(newsOutline);
			}
			newsTitleText.setText(newsTitle);
			newsDateText.setText(newsDate);
			secondNewsLayout.setVisibility(View.VISIBLE);
			secondNewsTitle = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_xw_title");
			secondNewsOutline = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_xw_outline");
			secondNewsDate = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_fb_date");
			secondNewsContent = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_xw_content");
			secondNewsDomain = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_yw_dom");
			secondNewsSource = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_xw_soruce");
			String secondNewsXzDate = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_xz_date");
			secondNewsId = newsArray.getJSONObject(newsArray.length() - 1).optString("fyq_id");
			secondNewsBody = new CompanyNewsInfoResponseBody();
			secondNewsBody.setFyq_xw_title(secondNewsTitle);
			secondNewsBody.setFyq_xw_outline(secondNewsOutline);
			// The stored body takes fyq_xz_date, while the visible date text uses fyq_fb_date.
			secondNewsBody.setFyq_fb_date(secondNewsXzDate);
			secondNewsBody.setFyq_xw_content(secondNewsContent);
			secondNewsBody.setFyq_yw_dom(secondNewsDomain);
			secondNewsBody.setFyq_xw_soruce(secondNewsSource);
			secondNewsTitleText.setText(secondNewsTitle);
			if (StringUtils.isEmpty(secondNewsOutline)) {
				secondNewsContentText.setVisibility(View.GONE);
			} else {
				secondNewsContentText.setText(secondNewsOutline);
			}
			secondNewsDateText.setText(secondNewsDate);
		} else if (newsArray.length() == 0) {
			newsLayout.setVisibility(View.GONE);
			relatedNewsText.setTextColor(mAct.getResources().getColor(R.color.text_gray));
			newsMoreButton.setVisibility(View.GONE);
		}
		newsPanelLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * length % 3 is always 0, 1 or 2, so exactly one branch fills the pages. A new adapter
	 * replaces any previous one, and the pager resets to page 0.
	 */
	private void setupRenmaiPager(Double pageCount, View view) {
		double remainder = renmaiArray.length() % 3;
		if (remainder == 0.0) {
			fillRenmaiPages(pageCount, view, remainder);
		} else if (remainder == 1.0) {
			fillRenmaiPages(pageCount, view, remainder);
		} else if (remainder == 2.0) {
			fillRenmaiPages(pageCount, view, remainder);
		}
		renmaiAdapter = new RenmaiPagerAdapter(renmaiViews);
		renmaiPager.setAdapter(renmaiAdapter);
		renmaiPager.setCurrentItem(0);
		renmaiPager.setOnPageChangeListener(new RenmaiPageListener());
		loadingLayout.setVisibility(View.VISIBLE);
	}

	// 每页三个人脉，remainder 为最后一页的人数余数
	private void fillRenmaiPages(Double pageCount, View view, double remainder) {
		int index = 0;
		for (int page = 1; page <= pageCount; page++) {
			renmaiItemView = View.inflate(mAct, R.layout.item_viewpager_list, null);
			avatarOne = (CircleImageView) renmaiItemView.findViewById(R.id.iv_renmai_touxiang_one);
			avatarTwo = (CircleImageView) renmaiItemView.findViewById(R.id.iv_renmai_touxiang_two);
			avatarThree = (CircleImageView) renmaiItemView.findViewById(R.id.iv_renmai_touxiang_three);
			renmaiNameOne = (TextView) renmaiItemView.findViewById(R.id.tv_renmai_name_one);
			renmaiNameTwo = (TextView) renmaiItemView.findViewById(R.id.tv_renmai_name_two);
			renmaiNameThree = (TextView) renmaiItemView.findViewById(R.id.tv_renmai_name_three);
			defaultAvatarOne = (TextView) renmaiItemView.findViewById(R.id.tv_renmai_default_image_one);
			defaultAvatarTwo = (TextView) renmaiItemView.findViewById(R.id.tv_renmai_default_image_two);
			defaultAvatarThree = (TextView) renmaiItemView.findViewById(R.id.tv_renmai_default_image_three);
			renmaiItemThree = (LinearLayout) renmaiItemView.findViewById(R.id.renmai_item_three);
			renmaiItemTwo = (LinearLayout) renmaiItemView.findViewById(R.id.renmai_item_two);
			renmaiItemOne = (LinearLayout) renmaiItemView.findViewById(R.id.renmai_item_one);
			// The item views use this fragment as listener, so clicks reach onClickEvent, which
			// works out the person from the pager's current page.
			renmaiItemThree.setOnClickListener(this);
			renmaiItemTwo.setOnClickListener(this);
			renmaiItemOne.setOnClickListener(this);
			// Covers the multi-page layouts. The remainder comes from the full length, so 31
			// entries fill pages 1 to 9 with indices 0 to 26, and page 10 shows only index 27.
			if (pageCount > 1.0 && pageCount <= 10.0) {
				if (remainder == 0.0) {
					for (int slot = 0; slot < 3; slot++) {
						try {
							JSONObject person = renmaiArray.getJSONObject(index);
							String name = person.optString("name");
							String imageUrl = person.optString("personImg");
							if (slot == 0) {
								bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
							} else if (slot == 1) {
								bindRenmaiItem(renmaiNameTwo, avatarTwo, defaultAvatarTwo, name, imageUrl);
							} else if (slot == 2) {
								bindRenmaiItem(renmaiNameThree, avatarThree, defaultAvatarThree, name, imageUrl);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						index++;
					}
				} else if (remainder == 1.0) {
					if (page < pageCount) {
						for (int slot = 0; slot < 3; slot++) {
							try {
								JSONObject person = renmaiArray.getJSONObject(index);
								String name = person.optString("name");
								String imageUrl = person.optString("personImg");
								if (slot == 0) {
									bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
								} else if (slot == 1) {
									bindRenmaiItem(renmaiNameTwo, avatarTwo, defaultAvatarTwo, name, imageUrl);
								} else if (slot == 2) {
									bindRenmaiItem(renmaiNameThree, avatarThree, defaultAvatarThree, name, imageUrl);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							index++;
						}
					} else if (page == pageCount.doubleValue()) {
						try {
							JSONObject person = renmaiArray.getJSONObject(index);
							String name = person.optString("name");
							String imageUrl = person.optString("personImg");
							bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
							renmaiItemThree.setVisibility(View.GONE);
							renmaiItemTwo.setVisibility(View.GONE);
							index++;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else if (remainder == 2.0) {
					if (page < pageCount) {
						for (int slot = 0; slot < 3; slot++) {
							try {
								JSONObject person = renmaiArray.getJSONObject(index);
								String name = person.optString("name");
								String imageUrl = person.optString("personImg");
								if (slot == 0) {
									bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
								} else if (slot == 1) {
									bindRenmaiItem(renmaiNameTwo, avatarTwo, defaultAvatarTwo, name, imageUrl);
								} else if (slot == 2) {
									bindRenmaiItem(renmaiNameThree, avatarThree, defaultAvatarThree, name, imageUrl);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							index++;
						}
					} else if (page == pageCount.doubleValue()) {
						try {
							renmaiItemThree.setVisibility(View.GONE);
							for (int slot = 0; slot < remainder; slot++) {
								JSONObject person = renmaiArray.getJSONObject(index);
								String name = person.optString("name");
								String imageUrl = person.optString("personImg");
								if (slot == 0) {
									bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
								} else {
									bindRenmaiItem(renmaiNameTwo, avatarTwo, defaultAvatarTwo, name, imageUrl);
								}
								index++;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (pageCount.doubleValue() == 1.0) {
				if (remainder == 0.0) {
					for (int slot = 0; slot < 3; slot++) {
						try {
							JSONObject person = renmaiArray.getJSONObject(index);
							String name = person.optString("name");
							String imageUrl = person.optString("personImg");
							if (slot == 0) {
								bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
							} else if (slot == 1) {
								bindRenmaiItem(renmaiNameTwo, avatarTwo, defaultAvatarTwo, name, imageUrl);
							} else if (slot == 2) {
								bindRenmaiItem(renmaiNameThree, avatarThree, defaultAvatarThree, name, imageUrl);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						index++;
					}
				} else if (remainder == 1.0) {
					try {
						JSONObject person = renmaiArray.getJSONObject(index);
						String name = person.optString("name");
						String imageUrl = person.optString("personImg");
						bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					renmaiItemTwo.setVisibility(View.GONE);
					renmaiItemThree.setVisibility(View.GONE);
				} else if (remainder == 2.0) {
					for (int slot = 0; slot < remainder; slot++) {
						try {
							JSONObject person = renmaiArray.getJSONObject(index);
							String name = person.optString("name");
							String imageUrl = person.optString("personImg");
							if (slot == 0) {
								bindRenmaiItem(renmaiNameOne, avatarOne, defaultAvatarOne, name, imageUrl);
							} else {
								bindRenmaiItem(renmaiNameTwo, avatarTwo, defaultAvatarTwo, name, imageUrl);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						index++;
					}
					renmaiItemThree.setVisibility(View.GONE);
				}
			}
			renmaiViews.add(renmaiItemView);
		}
		renmaiPanelLayout.setVisibility(View.VISIBLE);
	}

	// 无头像时以名字最后一个字作为默认头像
	private void bindRenmaiItem(TextView nameText, CircleImageView avatarView, TextView defaultAvatarText, String name, String imageUrl) {
		if (nameText != null) {
			nameText.setText(name);
		}
		if ("".equals(imageUrl)) {
			if (defaultAvatarText != null) {
				defaultAvatarText.setText(StringUtils.isEmpty(name) ? "" : " " + name.charAt(name.length() - 1) + " ");
				ImageLoader2.displayImage(mAct, null, avatarView, R.drawable.bg_name);
			}
		} else {
			ImageLoader2.displayImage(mAct, imageUrl, avatarView, R.drawable.bg_name);
		}
	}

	/**
	 * Builds the check pager with two companies per page from companyDetails, sizing the cursor
	 * and divider from the screen width. It ends by showing the panel, hiding the loading row and
	 * dismissing the progress dialog. checkArray must be set, and companyDetails must hold at
	 * least two entries per page.
	 */
	final void bindCheckData() throws JSONException {
		if (companyDetails == null) {
			checkTitleText.setTextColor(mAct.getResources().getColor(R.color.text_gray));
			checkPager.setVisibility(View.GONE);
			lookButton.setVisibility(View.GONE);
			searchNumLayout.setVisibility(View.GONE);
		} else {
			checkViews.clear();
			int index = 0;
			checkCount = checkArray.length();
			checkCursor.clearAnimation();
			checkPageNumText.clearAnimation();
			// checkCount / 2 is integer division before Math.ceil, so 4 entries give 2 pages.
			int pageCount = (int) Math.ceil(checkCount / 2);
			// Each page step is (screenWidth - 140) / 10 pixels, for example 94 on a
			// 1080-pixel-wide display; the cursor adds sp2px(35) to that width.
			int internalWidth = (mAct.getWindowManager().getDefaultDisplay().getWidth() - 140) / 10;
			RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(internalWidth * pageCount
					+ DensityUtil.sp2px(mAct, 35.0F), DensityUtil.dip2px(mAct, 4.0F));
			checkCursor.setLayoutParams(new RelativeLayout.LayoutParams(internalWidth + DensityUtil.sp2px(mAct, 35.0F),
					DensityUtil.dip2px(mAct, 4.0F)));
			checkDividerView.setLayoutParams(dividerParams);
			checkPageNumText.setText("1/" + pageCount);
			for (int page = 0; page < pageCount; page++) {
				View pageView = View.inflate(mAct, R.layout.item_viewpager_chaandcha, null);
				ImageView logoOne = (ImageView) pageView.findViewById(R.id.iv_check_one_logo);
				TextView nameOne = (TextView) pageView.findViewById(R.id.iv_check_one_ent_name);
				TextView timeOne = (TextView) pageView.findViewById(R.id.iv_check_one_ent_time);
				TextView moneyOne = (TextView) pageView.findViewById(R.id.iv_check_one_ent_money);
				ImageView logoTwo = (ImageView) pageView.findViewById(R.id.iv_check_ent_two);
				TextView nameTwo = (TextView) pageView.findViewById(R.id.iv_check_two_ent_name);
				TextView timeTwo = (TextView) pageView.findViewById(R.id.iv_check_two_ent_time);
				TextView moneyTwo = (TextView) pageView.findViewById(R.id.iv_check_two_ent_money);
				LinearLayout mesTwoLayout = (LinearLayout) pageView.findViewById(R.id.ll_ent_check_mes_two);
				LinearLayout mesOneLayout = (LinearLayout) pageView.findViewById(R.id.ll_ent_check_mes_one);
				ImageButton followOne = (ImageButton) pageView.findViewById(R.id.iv_ent_guanzhu_one);
				ImageButton followTwo = (ImageButton) pageView.findViewById(R.id.iv_ent_guanzhu_two);
				mesTwoLayout.setOnClickListener(this);
				mesOneLayout.setOnClickListener(this);
				logoOne.setOnClickListener(this);
				logoTwo.setOnClickListener(this);
				for (int slot = 0; slot < 2; slot++) {
					if (slot == 0) {
						CompanyDetailResponseBody body = companyDetails.get(index);
						index++;
						String createTimeStr = body.getCreateTimeStr();
						String moneyRange = body.getMoneyRange();
						String fei_entname = body.getFei_entname();
						String companyLogo = body.getCompanyLogo();
						body.getLcid();
						// The follow icon shows only when the entry has no collect id; a followed
						// company keeps the slot's space but hides the button.
						if (StringUtils.isEmpty(body.getCollectid())) {
							followOne.setImageResource(R.drawable.guanzhu);
							followOne.setVisibility(View.VISIBLE);
						} else {
							followOne.setVisibility(View.INVISIBLE);
						}
						nameOne.setText(!StringUtils.isEmpty(fei_entname) && !fei_entname.equals("null")
								? fei_entname : "暂无数据");
						timeOne.setText(!StringUtils.isEmpty(createTimeStr) && !createTimeStr.equals("null")
								? createTimeStr : "暂无数据");
						moneyOne.setText(!StringUtils.isEmpty(moneyRange) && !moneyRange.equals("null")
								? moneyRange : "暂无数据");
						ImageLoader2.displayImage(mAct, companyLogo, logoOne, R.drawable.qyxq_logo);
						followOne.setOnClickListener(new ZeroStateClickListener(this, followOne));
					} else {
						CompanyDetailResponseBody body = companyDetails.get(index);
						index++;
						String createTimeStr = body.getCreateTimeStr();
						String moneyRange = body.getMoneyRange();
						String fei_entname = body.getFei_entname();
						String companyLogo = body.getCompanyLogo();
						body.getLcid();
						if (StringUtils.isEmpty(body.getCollectid())) {
							followTwo.setImageResource(R.drawable.guanzhu);
							followTwo.setVisibility(View.VISIBLE);
						} else {
							followTwo.setVisibility(View.INVISIBLE);
						}
						nameTwo.setText(!StringUtils.isEmpty(fei_entname) && !fei_entname.equals("null")
								? fei_entname : "暂无数据");
						timeTwo.setText(!StringUtils.isEmpty(createTimeStr) && !createTimeStr.equals("null")
								? createTimeStr : "暂无数据");
						moneyTwo.setText(!StringUtils.isEmpty(moneyRange) && !moneyRange.equals("null")
								? moneyRange : "暂无数据");
						ImageLoader2.displayImage(mAct, companyLogo, logoTwo, R.drawable.qyxq_logo);
						followTwo.setOnClickListener(new OneStateClickListener(this, followTwo));
					}
				}
				checkViews.add(pageView);
			}
			checkAdapter = new CheckPagerAdapter(checkViews);
			checkPager.setAdapter(checkAdapter);
			checkPager.setCurrentItem(0);
			checkPager.setOnPageChangeListener(new CheckPageListener());
			checkPanelLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			dismissProgressDialog();
		}
	}
	
	
	
	/**
	 * Snapshots the current fields into a history record. run() executes the task on the calling
	 * thread, so no new thread starts.
	 */
	protected void saveCurrentHistory() {
		final BrowsingHistoryCompnayInfo historyCompanyInfo = buildCurrentBrowsingInfo();
		final BrowsingHistoryDao historyDao = new BrowsingHistoryDao(mAct);
		Thread saveThread = new Thread(new SaveBrowsingHistoryTask(
				DetailHomeFragment.this, historyDao, historyCompanyInfo));
		saveThread.run();
	}

	/**
	 * Does nothing for a null body; like saveCurrentHistory, it calls run(), so the task executes
	 * on the caller's thread.
	 */
	protected void saveHistory(CompanyDetailResponseBody companyDetailBody) {
		if (companyDetailBody != null) {
			final BrowsingHistoryCompnayInfo historyCompanyInfo = toBrowsingInfo(companyDetailBody);
			final BrowsingHistoryDao historyDao = new BrowsingHistoryDao(mAct);

			Thread saveThread = new Thread(
					new SaveBrowsingHistoryAndPostTask(DetailHomeFragment.this,
							historyDao, historyCompanyInfo));
			saveThread.run();
		}
	}

	/**
	 * Unlike the history savers, start() runs the cache task on a new thread, so the caller does
	 * not wait for it.
	 */
	protected void saveAttention(CompanyDetailResponseBody companyDetailBody) {
		if (companyDetailBody != null) {
			final SimpleCompnayInfo simpleCompnayInfo = toSimpleInfo(companyDetailBody);
			final AttentionCompanyCache attentionCompanyCache = new AttentionCompanyCache(
					mAct);

			Thread saveThread = new Thread(
					new SaveAttentionCompanyTask(DetailHomeFragment.this,
							attentionCompanyCache, simpleCompnayInfo));
			saveThread.start();
		}
	}
	
	/**
	 * Same as saveAttention but passes a tag to the update task, which also runs on its own
	 * thread.
	 */
	protected void saveAttentionWithTag(CompanyDetailResponseBody companyDetailBody, String tag) {
		
		if (companyDetailBody != null) {
			final SimpleCompnayInfo simpleCompnayInfo = toSimpleInfo(companyDetailBody);
			final AttentionCompanyCache attentionCompanyCache = new AttentionCompanyCache(
					mAct);

			Thread saveThread = new Thread(
					new UpdateAttentionCompanyTask(DetailHomeFragment.this,
							attentionCompanyCache, simpleCompnayInfo, tag));
			saveThread.start();
		}
	}

	/**
	 * Copies the list fields from a response body; collectid is always set to the empty string.
	 */
	private SimpleCompnayInfo toSimpleInfo(CompanyDetailResponseBody body) {
		SimpleCompnayInfo info = new SimpleCompnayInfo();
		info.setCollectid("");
		info.setEntstatus(body.getEntstatus());
		info.setFei_entname(body.getFei_entname());
		info.setFei_entstatusname(body.getFei_entstatusname());
		info.setFei_esdate(body.getFei_esdate());
		info.setFei_regcap(body.getFei_regcap());
		info.setLcid(body.getLcid());
		info.setCompanyLogo(body.getCompanyLogo());
		return info;
	}

	/**
	 * Same record built from this fragment's fields; after bindEntInfo, establishDate and
	 * registeredCapital may hold the placeholder text.
	 */
	private SimpleCompnayInfo buildCurrentSimpleInfo() {
		SimpleCompnayInfo info = new SimpleCompnayInfo();
		info.setCollectid("");
		info.setEntstatus(entStatus);
		info.setFei_entname(companyName);
		info.setFei_entstatusname(entStatusName);
		info.setFei_esdate(establishDate);
		info.setFei_regcap(registeredCapital);
		info.setLcid(companyId);
		info.setCompanyLogo(logoUrl);
		return info;
	}

	private BrowsingHistoryCompnayInfo toBrowsingInfo(CompanyDetailResponseBody body) {
		BrowsingHistoryCompnayInfo info = new BrowsingHistoryCompnayInfo();
		info.setCollectid("");
		info.setEntstatus(body.getEntstatus());
		info.setFei_entname(body.getFei_entname());
		info.setFei_entstatusname(body.getFei_entstatusname());
		info.setFei_esdate(body.getFei_esdate());
		info.setFei_regcap(body.getFei_regcap());
		info.setLcid(body.getLcid());
		info.setCompanyLogo(body.getCompanyLogo());
		return info;
	}

	/**
	 * History counterpart of buildCurrentSimpleInfo, with the same fields and the same empty
	 * collectid.
	 */
	private BrowsingHistoryCompnayInfo buildCurrentBrowsingInfo() {
		BrowsingHistoryCompnayInfo info = new BrowsingHistoryCompnayInfo();
		info.setCollectid("");
		info.setEntstatus(entStatus);
		info.setFei_entname(companyName);
		info.setFei_entstatusname(entStatusName);
		info.setFei_esdate(establishDate);
		info.setFei_regcap(registeredCapital);
		info.setLcid(companyId);
		info.setCompanyLogo(logoUrl);
		return info;
	}

	/**
	 * Runs the three loads only on the first call with true. Setters called after that do not
	 * trigger a reload, because firstLoad stays false.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (firstLoad && isVisibleToUser) {
			loadCompanyDetail();
			loadCompanyExtra();
			loadCompanyStatus(false);
			firstLoad = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * Moves the renmai cursor and page label together when the page changes. renmaiPrevIndex is
	 * also read and written by CheckPageListener.
	 */
	public class RenmaiPageListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			int internalWidth = (mAct.getWindowManager().getDefaultDisplay().getWidth()-140)/10;
			// Slides from the previous page's offset to the new one in steps of (screenWidth -
			// 140) / 10, so going from page 0 to page 2 on a 1080-pixel display moves from 0 to
			// 188 pixels.
			TranslateAnimation trAnimation = new TranslateAnimation(renmaiPrevIndex*internalWidth,internalWidth*position,0,0);
			renmaiPrevIndex = position;
			trAnimation.setFillAfter(true);
			trAnimation.setDuration(300);
			renmaiCursor.startAnimation(trAnimation);
			// The total is recomputed as ceil(length/3.0) from renmaiArray rather than from the
			// built page count.
			pageNumText.setText(position + 1 + "/" + (int) Math.ceil(renmaiArray.length() / 3.0));
			pageNumText.startAnimation(trAnimation);
		}
	}

	/**
	 * Sizes the divider to span every page step plus the cursor's extra width, so the cursor at
	 * the last page ends flush with it. For example, an internalWidth of 94 and 3 pages give a
	 * divider of 282 + sp2px(35).
	 */
	private void updateRenmaiCursor(Double pageCount) {
		int windowsWidth = mAct.getWindowManager().getDefaultDisplay().getWidth()-140;
		int internalWidth = windowsWidth/10;
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams((int) (internalWidth*pageCount.doubleValue()+DensityUtil.sp2px(mAct, 35)),DensityUtil.dip2px(mAct, 4));
		RelativeLayout.LayoutParams cursorParaRelativeLayout = new RelativeLayout.LayoutParams(internalWidth+DensityUtil.sp2px(mAct, 35),DensityUtil.dip2px(mAct, 4));

		renmaiCursor.setLayoutParams(cursorParaRelativeLayout);
		renmaiDividerView.setLayoutParams(dividerParams);
	}

	/**
	 * Serves a fixed list of prebuilt page views. Each view is its own page key, which is why
	 * isViewFromObject compares identity, and instantiateItem and destroyItem only add and remove
	 * them.
	 */
	public class RenmaiPagerAdapter extends PagerAdapter {
		private List<View> pageViews;
		
		public RenmaiPagerAdapter(List<View> pageViews){
			this.pageViews = pageViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {// 将当前视图移除
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {// 获取当前视图
			container.addView(pageViews.get(position), 0);// 添加页卡
			return pageViews.get(position); // 返回页卡
		}

		@Override
		public int getCount() {
			return pageViews.size();// 返回页卡数量
		}

		@Override
		public boolean isViewFromObject(View pageView, Object object) {
			return pageView == object;
		}
		

	}
	
	
	/**
	 * List adapter that reports one row and inflates the test layout for it.
	 */
	private class PlaceholderAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return 1;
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
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			return View.inflate(mAct, R.layout.test, null);
		}

	}

	/**
	 * Pairs with the registration in dealLogicBeforeInitView so the local broadcast manager holds
	 * no receiver after the fragment is gone.
	 */
	@Override
	public void onDestroy() { // 移除注册的广播
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	/**
	 * Serves the prebuilt check pages. setPageViews swaps the list, and notifyDataSetChanged
	 * should follow so the pager picks it up.
	 */
	public class CheckPagerAdapter extends PagerAdapter {
		
		private List<View> pageViews;
		public CheckPagerAdapter(List<View> pageViews){
			this.pageViews = pageViews;
		}		
		
		public void setPageViews(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {// 将当前视图移除
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {// 获取当前视图
			container.addView(pageViews.get(position), 0);// 添加页卡	
			return pageViews.get(position); // 返回页卡
		}

		@Override
		public int getCount() {
			return pageViews.size();// 返回页卡数量
		}

		@Override
		public boolean isViewFromObject(View pageView, Object object) {
		
			return pageView == object;
		}
		@Override
		public int getItemPosition(Object object) {
		    // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
		    // so all pages are destroyed and instantiated again from pageViews.
		    return POSITION_NONE;
		}	

	}

	/**
	 * Animates the check cursor and label on page change, using the same step width as the renmai
	 * cursor and the shared renmaiPrevIndex.
	 */
	public class CheckPageListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			int windowsWidth = mAct.getWindowManager().getDefaultDisplay().getWidth()-140;
			int internalWidth = windowsWidth/10;
			TranslateAnimation trAnimation = new TranslateAnimation(renmaiPrevIndex*internalWidth,position*internalWidth,0,0);
			renmaiPrevIndex = position;
			trAnimation.setFillAfter(true);
			trAnimation.setDuration(300);
			int current = position+1;
			// The total is checkCount / 2 in integer arithmetic, so 6 entries on the second page
			// read "2/3".
			checkPageNumText.setText(current+"/"+checkCount/2);
			checkCursor.startAnimation(trAnimation);
			checkPageNumText.startAnimation(trAnimation);
		}
	}
}
