/*
 * Lists the shareholders of the company whose lcid comes in the intent, with follow buttons for
 * those that have their own company record. initStubData registers a local refresh receiver and
 * reads the lcid, initStubViews builds the list and its empty view, and initExtras posts the
 * shareholder request, whose callback receives this activity. GudongAdapter shares dataList with
 * the activity and draws the first memberList.size() rows as full company rows, the rest as
 * name-only rows. Favourite add and cancel go out as requests, while followCompany and
 * followCompanyWithReply hand a cache entry to tasks run on new threads.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.RequestMaker;
import com.fennetix.qijia.utils.ImageLoader2;
import com.fennetix.qijia.utils.NetUtil;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.utils.StringUtils;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AllGudongActivity extends SuperStubActivity {

	private ImageButton backButton;
	private TextView titleText;
	private XListView listView;
	private String companyLcid;
	private TextView noDataText;
	View emptyView;
	GudongAdapter adapter;
	

	// 其数量决定列表前几项按企业条目显示
	List<CompanyDetailResponse.CompanyDetailResponseBody> memberList = new ArrayList<CompanyDetailResponse.CompanyDetailResponseBody>();
	List<CompanyDetailResponse.CompanyDetailResponseBody> extraList = new ArrayList<CompanyDetailResponse.CompanyDetailResponseBody>();

	/**
	 * GudongAdapter keeps this same list reference, so entries added here show in the list once
	 * the adapter is notified.
	 */
	List<CompanyDetailResponse.CompanyDetailResponseBody> dataList = new ArrayList<CompanyDetailResponse.CompanyDetailResponseBody>();
	
	private ScaleAnimation scaleAnimation;
	/**
	 * One animation is created lazily and reused for every call: it scales the view from nothing
	 * to full size around its centre over 1000 ms, and fillAfter keeps it at full size afterwards.
	 */
	private void playScaleAnimation(ImageView favoriteView) {
		if (scaleAnimation == null) {
			scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(1000);
			scaleAnimation.setFillAfter(true);
		}
		favoriteView.startAnimation(scaleAnimation);
	}
	
	/**
	 * Builds the cache entry from the shareholder's sub_lcid and hands it, together with
	 * responseJson, to AllGudongUpdateTask, which runs on a new thread. A null body does nothing.
	 */
	protected void followCompanyWithReply(CompanyDetailResponse.CompanyDetailResponseBody body, String responseJson) {
		if (body != null) {

			SimpleCompnayInfo infoItem = toSimpleCompanyInfo(body);

			
			AttentionCompanyCache dbUtils = new AttentionCompanyCache(this);
			Thread thread = new Thread(new AllGudongUpdateTask(this, dbUtils, infoItem, responseJson));
			thread.start();
		}
	}
	/**
	 * Only sub_lcid is taken from the body, as the entry's lcid; collectid and isRead get fixed
	 * values.
	 */
	private SimpleCompnayInfo toSimpleCompanyInfo(CompanyDetailResponse.CompanyDetailResponseBody body) {
		SimpleCompnayInfo infoItem = new SimpleCompnayInfo();
		infoItem.setCollectid("");
		infoItem.setLcid(body.getSub_lcid());
		infoItem.setIsRead("0");
		return infoItem;
	}

	/**
	 * Same as followCompanyWithReply but without responseJson, using AllGudongSaveTask; it also runs
	 * on a new thread.
	 */
	protected void followCompany(CompanyDetailResponse.CompanyDetailResponseBody body) {
		if (body != null) {
			SimpleCompnayInfo infoItem = toSimpleCompanyInfo(body);
			AttentionCompanyCache dbUtils = new AttentionCompanyCache(this);
			new Thread(new AllGudongSaveTask(this, dbUtils, infoItem)).start();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registration in initStubData, so the receiver lives only as long as this
		// activity.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	@Override
	protected void initExtras() {
		// The null subTag is passed unchanged to CompanyListCallback.
		requestShareholders(null);
		super.initExtras();
	}

	/**
	 * Built when the activity instance is created, so the same receiver object is the one
	 * registered in initStubData and unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new AllGudongRefreshReceiver(this);

	@Override
	protected void initStubData() {
		IntentFilter filter = new IntentFilter();
		// A local broadcast reaches this receiver only if its action equals this string and its
		// categories are all in this filter.
		filter.addAction("action_refresh_attention_list");
		filter.addCategory("android.intent.category.DEFAULT");
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
		
		companyLcid = getIntent().getStringExtra("lcid");
		
		super.initStubData();
	};
	/**
	 * 添加收藏
	 * 
	 * @param lcid
	 */
	void addFavorite(final String lcid, final ImageView imageView) {
		// Network is checked first and login second, so with neither the user sees only the
		// network message; the request goes out only when both checks pass.
		if (!NetUtil.isNetworkAvailable(getApplication())) {
			showToastRes(R.string.network_is_not_available);
		} else {
			if (FenneTixApplication.getUserInfo() == null) {
				showToast("请先登录");
			} else {
				sendRequest(
						RequestMaker.getInstance().getAddFavoriteRequest(lcid),
						new AddFavoriteListener3(this, lcid, imageView));
			}
		}
	}
	
	/**
	 * 取消收藏
	 * 
	 * @param lcid
	 */
	protected void cancelFavorite(final String lcid, final ImageView imageView) {
		// Only the login state is checked before the cancel request is sent.
		if (FenneTixApplication.getUserInfo() == null) {
			showToast("请先登录");
		} else {
			sendRequest(RequestMaker.getInstance().getCancelFavoriteRequest(
					lcid), new CancelFavoriteListener2(this, lcid, imageView));
		}
	}
	/**
	 * Relies on companyLcid from initStubData and on emptyView from initStubViews; before
	 * initStubViews the no-network branch would hit a null emptyView. subTag is only passed on to
	 * the callback.
	 */
	final void requestShareholders(String subTag){
		// 先检查网络是否开启
		if (!NetUtil.isNetworkAvailable(this)) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			
			RequestParams params = new RequestParams();
			HashMap<String, String> structuredApiUrlParms = FenneTixApplication.instance
					.buildSignedParams();
			Set<String> key = structuredApiUrlParms
					.keySet();
			for (Iterator it = key.iterator(); it.hasNext();) {
				String name = (String) it.next();
				params.addBodyParameter(name, structuredApiUrlParms.get(name));
			}
			// The signed shared parameters go into the POST body first, then lcid.
			params.addBodyParameter("lcid", companyLcid);
			HttpUtils http = new HttpUtils();
			
			http.configUserAgent(FenneTixApplication
			.buildUserAgent());
			
			http.send(HttpRequest.HttpMethod.POST,
					ServerConfig.BASE_URL
							+ ApiDefinition.ALLINVESTMEMBER.getAction(),
					params, new CompanyListCallback(this,subTag));
		}
	}
	@Override
	protected void initStubViews() {
		setContentView(R.layout.activity_all_gudong);
		titleText = (TextView) findViewById(R.id.tv_common_head_title);
		titleText.setText("全部股东");
		backButton = (ImageButton) findViewById(R.id.title_back);
		listView = (XListView) findViewById(R.id.all_main_invest_member);
		// Pull to refresh and pull to load more are both off, so the list is filled only by
		// requestShareholders.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setDividerHeight(0);
		adapter = new GudongAdapter(dataList);
		listView.setAdapter(adapter);
		
		// emptyView is the view requestShareholders shows when the network is unavailable.
		emptyView = findViewById(R.id.layout_nodata_allgudong);
		noDataText = (TextView) findViewById(R.id.tv_no_data);
		noDataText.setText("暂无数据");
		super.initStubViews();
	}
	@Override
	protected void initStubListeners() {
		backButton.setOnClickListener(new BackClickListener2(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		super.initStubListeners();
	}

	@SuppressLint("UseSparseArrays")
	class GudongAdapter extends BaseAdapter {
		/**
		 * Gives code that receives the adapter, such as FavoriteClickListener2, a reference to the
		 * outer activity.
		 */
		final AllGudongActivity activity = AllGudongActivity.this;
		/**
		 * Type values must lie from 0 to getViewTypeCount() minus 1, which these two do with a
		 * count of 2.
		 */
		private static final int TYPE_MEMBER = 0;
		private static final int TYPE_SEARCH = 1;
		private List<CompanyDetailResponse.CompanyDetailResponseBody> items;
		private Map<Integer, Boolean> selectedMap;

		public GudongAdapter(List<CompanyDetailResponse.CompanyDetailResponseBody> list) {
			items = list;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {

			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchItemHolder mSearchItemHolder = null;
			NameHolder nameHolder = null;
			// ListView recycles views per view type, so a convertView arriving here was built for
			// the same type, and the holder cast below matches the layout.
			int type = getItemViewType(position);
			if (convertView == null) {
				switch (type) {
				case TYPE_MEMBER:
					// 当股东时
					convertView = getLayoutInflater().inflate(
							R.layout.item_all_gudong_member, null);
					nameHolder = new NameHolder();
					nameHolder.nameText = (TextView) convertView.findViewById(R.id.tv_structure_gudongname);
					convertView.setTag(nameHolder);
					break;
				case TYPE_SEARCH:
					convertView = getLayoutInflater().inflate(
							R.layout.item_search_and_search, null);
					mSearchItemHolder = new SearchItemHolder();
					mSearchItemHolder.logoView = (ImageView) convertView.findViewById(R.id.iv_search_logo);
					mSearchItemHolder.nameText = (TextView) convertView.findViewById(R.id.iv_search_ent_name);
					mSearchItemHolder.moneyText = (TextView) convertView.findViewById(R.id.iv_search_ent_money);
					mSearchItemHolder.timeText = (TextView) convertView.findViewById(R.id.iv_search_ent_time);
					mSearchItemHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_name_time_money);
					mSearchItemHolder.followButton = (ImageView) convertView.findViewById(R.id.iv_search_guanzhu);
					// The follow button's tag is set to the position here and replaced by a
					// position-based string further down, which findViewWithTag then uses.
					mSearchItemHolder.followButton.setTag(position);
					convertView.setTag(mSearchItemHolder);
					break;
				}
			} else {
				switch (type) {
				case TYPE_MEMBER:
					nameHolder = (NameHolder) convertView.getTag();
					break;
				case TYPE_SEARCH:
					mSearchItemHolder = (SearchItemHolder) convertView.getTag();
					mSearchItemHolder.followButton.setTag(position);
					break;
				}
			}
			
			switch (type) {
			case TYPE_MEMBER:
				// Reads dataList directly, the same list as items; a null entry leaves a recycled
				// row showing its previous name.
				CompanyDetailResponse.CompanyDetailResponseBody name = dataList.get(position);
				if(name != null){
					nameHolder.nameText.setText(name.getEii_inv());
				}
				break;
			case TYPE_SEARCH:
				mSearchItemHolder.container.setTag(position);
				mSearchItemHolder.logoView.setTag(position);
				mSearchItemHolder.followButton.setTag(position+"btnGuanzhuButton");
				final CompanyDetailResponse.CompanyDetailResponseBody  company = dataList.get(position);
				if(company != null){
					mSearchItemHolder.nameText
							.setText(StringUtils.isEmpty(company.getEii_inv())?"暂无数据":company.getEii_inv());
					mSearchItemHolder.timeText
							.setText(StringUtils.isEmpty(company.getCreateTimeStr())?"暂无数据":company.getCreateTimeStr());
					mSearchItemHolder.moneyText
							.setText(StringUtils.isEmpty(company.getMoneyRange())?"暂无数据":company.getMoneyRange());
					// Rows without sub_lcid hide the follow button but keep its space; otherwise
					// the icon shows followed when collectid is non-empty and unfollowed when it
					// is empty.
					if(StringUtils.isEmpty(company.getSub_lcid())){
						mSearchItemHolder.followButton.setVisibility(View.INVISIBLE);
					}else{
						mSearchItemHolder.followButton.setVisibility(View.VISIBLE);
						if(!StringUtils.isEmpty(company.getCollectid())){
							mSearchItemHolder.followButton.setImageResource(R.drawable.yiguanzhu_2x);
						}else{
							mSearchItemHolder.followButton.setImageResource(R.drawable.guanzhu);
						}
					}
					
					
					ImageLoader2.displayImage(AllGudongActivity.this, company.getCompanyLogo(),
							mSearchItemHolder.logoView,
							R.drawable.qyxq_logo);
					// Looks up the follow button by the string tag just set on it, so
					// guanzhuButton refers to that button within this row.
					final ImageView guanzhuButton = (ImageView)convertView.findViewWithTag(position+"btnGuanzhuButton");
					// The listener receives the adapter, not the activity, together with this
					// row's company and its follow button.
					mSearchItemHolder.followButton
							.setOnClickListener(new FavoriteClickListener2(this,company,guanzhuButton));
				}
				
				break;
			}
			return convertView;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Example: with 2 entries in memberList and 5 in dataList, positions 0 and 1 are
			// company rows and positions 2 to 4 are name-only rows.
			if (position < memberList.size()) {
				return TYPE_SEARCH;
			}
			return TYPE_MEMBER;
		}
	}

	class SearchItemHolder {
		ImageView logoView;
		TextView nameText;
		TextView timeText;
		TextView moneyText;
		LinearLayout container;
		ImageView arrowView;
		ImageView followButton;
		View divider;
	}

	class NameHolder {
		TextView nameText;
	}
	
}
