/*
 * Lists the companies in one group, described by an AreaInfo extra plus type and lcid extras, and
 * lets the user follow or unfollow each company. initStubData reads the extras and registers a
 * local broadcast receiver, which onDestroy removes. initStubViews builds the title and the
 * XListView over the companies list, and initExtras requests page 1 through a signed POST whose
 * reply goes to BrandStructLoadCallback. BrandStructAdapter builds the rows and passes
 * favorite-icon clicks to FavoriteClickListener. addFavorite and removeFavorite go through
 * sendRequest, while saveAttention and updateAttention write to AttentionCompanyCache on new
 * threads.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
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
import java.util.List;
import java.util.Map;

public class BrandStructByGroup extends SuperStubActivity implements XListView.XListViewListener {

	private TextView titleView;
	/**
	 * maxPage is an int field with default 0. Until it is assigned, onLoadMore moves page from 1
	 * to 2, finds 2 > 0 and only shows the toast.
	 */
	int maxPage;
	String totalCount;
	private AreaInfo areaInfo;
	private String type;
	private String className;
	private String typeContent;
	private boolean refreshing;
	/**
	 * Created on the first animateIn call and reused by every later call.
	 */
	private ScaleAnimation scaleAnimation;
	
	private String lcid;

	XListView listView;
	BrandStructAdapter adapter;
	int page = 1;

	/**
	 * The adapter receives this same list, and getView also reads companies directly, so both
	 * names refer to one list.
	 */
	List<CompanyDetailResponse.CompanyDetailResponseBody> companies = new ArrayList<CompanyDetailResponseBody>();

	protected void initStubData() {
		super.initStubData();
		// The intent must carry a serializable AreaInfo under "areaInfo". Its type content is sent
		// as value on each page request, and its name feeds the title.
		this.areaInfo = (AreaInfo) getIntent().getExtras().getSerializable("areaInfo");
		this.typeContent = areaInfo.getType_content();
		this.className = areaInfo.getClass_name();
		this.type =getIntent().getStringExtra("type");
		// The receiver listens on the app's LocalBroadcastManager for action
		// "action_refresh_attention_list_data" with the default category. The matching unregister
		// is in onDestroy, so the two calls must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_refresh_attention_list_data");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(receiver, filter);
		this.lcid = getIntent().getStringExtra("lcid");
	}

	protected void initStubViews() {
		super.initStubViews();
		setContentView(R.layout.activity_branch_struct_detail);
		ImageButton backButton = (ImageButton) findViewById(R.id.title_back);
		backButton.setOnClickListener(new BrandStructBackListener(this));
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		// The group name is shortened to 5 characters' worth by StringUtils.truncate, and then
		// the group's total count is appended in parentheses.
		titleView.setText(StringUtils.truncate(areaInfo.getClass_name(), 5) + "(" + areaInfo.getClass_sum() + ")");
		listView = (XListView)findViewById(R.id.all_linkents_member);
		adapter = new BrandStructAdapter(companies);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setDividerHeight(0);
	}
	
	@Override
	protected void initStubListeners() {
		super.initStubListeners();
		listView.setOnItemClickListener(new BrandStructItemClickListener(this));
	}
	
	protected void initExtras() {
		super.initExtras();
		loadPage(1);
	}
	
	@Override
	protected void onDestroy() {
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * One holder is made per inflated row and stored as the row view's tag, so a cached row can be
	 * rebound.
	 */
	class BrandStructViewHolder {
		ImageView logoView;
		TextView nameView;
		TextView moneyView;
		TextView timeView;
		ImageView favoriteIcon;
		LinearLayout infoLayout;
		ImageView statusIcon;
		View container;	 
	}

	private void loadPage(int pageNumber) {

		// The signed parameters come first, then lcid, the page as a string (page 2 becomes "2"),
		// value from typeContent and type from the intent.
		RequestParams params = new RequestParams();
		HashMap<String, String> userMap = FenneTixApplication.instance.buildSignedParams();
		for (String key : userMap.keySet()) {
			params.addBodyParameter(key, userMap.get(key));
		}
		params.addBodyParameter("lcid", lcid);
		params.addBodyParameter("page", pageNumber + "");
		params.addBodyParameter("value", typeContent);
		params.addBodyParameter("type", type);

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST,
				ServerConfig.BASE_URL + ApiDefinition.BRANCHESSTRUCT.getAction(),
				params, new BrandStructLoadCallback(this));

	}

	class BrandStructAdapter extends BaseAdapter {
		final BrandStructByGroup group = BrandStructByGroup.this;
		
		/**
		 * holder is an adapter field that each getView call overwrites, so after a call it points
		 * to the last row handled.
		 */
		private BrandStructViewHolder holder;
		private ScaleAnimation animation;
		List<CompanyDetailResponseBody> items;
		
		public BrandStructAdapter(List<CompanyDetailResponseBody> items) {
			this.items = items;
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

		/**
		 * Each inflated row is cached by position and never released, so every row ever shown
		 * stays in memory. A cached row keeps what it showed when it was first built, except the
		 * favorite icon, which the else branch re-binds before re-tagging it.
		 */
		Map<Integer, View> viewCache = new HashMap<Integer, View>();

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			// Rows are looked up in viewCache by position rather than through convertView, so
			// after its first build a position always gets the same View object.
			if (viewCache.get(position) == null) {
				itemView = View.inflate(BrandStructByGroup.this, R.layout.item_search_and_search, null);
				holder = new BrandStructViewHolder();
				holder.logoView = (ImageView) itemView.findViewById(R.id.iv_search_logo);
				holder.nameView = (TextView) itemView.findViewById(R.id.iv_search_ent_name);
				holder.moneyView = (TextView) itemView.findViewById(R.id.iv_search_ent_money);
				holder.timeView = (TextView) itemView.findViewById(R.id.iv_search_ent_time);
				holder.infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_name_time_money);
				holder.favoriteIcon = (ImageView) itemView.findViewById(R.id.iv_search_guanzhu);
				// The icon's tag is first the Integer position and is then replaced by the string
				// position + "btnGuanzhuButton" (for example "3btnGuanzhuButton" for row 3).
				// findViewWithTag below uses that string to fetch the same icon.
				holder.favoriteIcon.setTag(position);
				viewCache.put(position, itemView);
				itemView.setTag(holder);
				holder.infoLayout.setTag(position);
				holder.logoView.setTag(position);
				holder.favoriteIcon.setTag(position + "btnGuanzhuButton");
				CompanyDetailResponseBody companyInfo = companies.get(position);
				if (companyInfo != null) {
					holder.nameView.setText(StringUtils.isEmpty(companyInfo.getFei_entname()) 
							? "暂无数据" : companyInfo.getFei_entname());
					holder.timeView.setText(StringUtils.isEmpty(companyInfo.getCreateTimeStr()) 
							? "暂无数据" : companyInfo.getCreateTimeStr());
					holder.moneyView.setText(StringUtils.isEmpty(companyInfo.getMoneyRange()) 
							? "暂无数据" : companyInfo.getMoneyRange());
					// An empty lcid hides the icon with INVISIBLE, which keeps its space.
					// Otherwise an empty collectid shows the guanzhu drawable, and a present one
					// shows yiguanzhu_2x.
					if (StringUtils.isEmpty(companyInfo.getLcid())) {
						holder.favoriteIcon.setVisibility(View.INVISIBLE);
					} else if (StringUtils.isEmpty(companyInfo.getCollectid())) {
						holder.favoriteIcon.setImageResource(R.drawable.guanzhu);;
					} else {
						holder.favoriteIcon.setImageResource(R.drawable.yiguanzhu_2x);
					}
					ImageLoader2.displayImage(BrandStructByGroup.this, companyInfo.getCompanyLogo(), 
							holder.logoView, R.drawable.qyxq_logo);
					
					final ImageView btnGuanzhuButton = (ImageView) itemView.findViewWithTag(position + "btnGuanzhuButton");
					// The click listener gets the adapter, the row position and the icon, which
					// ties it to that row's company.
					holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, position, btnGuanzhuButton));
				}
			} else {
				itemView = viewCache.get(position);
				holder = (BrandStructViewHolder) itemView.getTag();
				CompanyDetailResponseBody companyInfo = companies.get(position);
				// On a cached row only the icon image is refreshed, and only when the company has
				// an lcid. The tag then goes back to the Integer position, so row 3 carries 3
				// instead of "3btnGuanzhuButton".
				if (companyInfo != null && !StringUtils.isEmpty(companyInfo.getLcid())) {
					holder.favoriteIcon.setImageResource(StringUtils.isEmpty(companyInfo
							.getCollectid()) ? R.drawable.guanzhu : R.drawable.yiguanzhu_2x);
				}
				holder.favoriteIcon.setTag(position);
			}

			return itemView;
		}
	}

	@Override
	public void onRefresh() {
	}
	
	@Override
	public void onLoadMore() {
		// page is raised before the check. With maxPage 5 and page 5, the call sets page 6, shows
		// the toast and stops the footer.
		page++;
		if (page > maxPage) {
			showToast("已加载完全部数据");
			listView.stopLoadMore();
		} else
			loadPage(page);
	}

	void animateIn(ImageView icon) {

		if (scaleAnimation == null) {
			// Scales from zero to full size on both axes around the icon's centre (0.5, 0.5
			// relative to itself) over 1000 ms. setFillAfter keeps the full-size end state after
			// the animation finishes.
			scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setDuration(1000);
			scaleAnimation.setFillAfter(true);
		}
		icon.startAnimation(scaleAnimation);

	}

	protected void updateAttention(CompanyDetailResponseBody companyInfo, String responseJson) {
		// A null company does nothing. Otherwise the company is reduced to a SimpleCompnayInfo,
		// and the cache update runs with the response JSON on a new Thread, away from the calling
		// thread.
		if (companyInfo != null) {
			SimpleCompnayInfo simpleInfo = toSimpleInfo(companyInfo);
			AttentionCompanyCache attCache = new AttentionCompanyCache(this);
			new Thread(new AttentionUpdateTask(this, attCache, simpleInfo,
					responseJson)).start();
		}
	}

	private SimpleCompnayInfo toSimpleInfo(CompanyDetailResponseBody companyInfo) {
		SimpleCompnayInfo simpleInfo = new SimpleCompnayInfo();
		// Every conversion sets collectid to "" and isRead to "0" whatever the source holds, and
		// copies the other fields one to one.
		simpleInfo.setCollectid("");
		simpleInfo.setEntstatus(companyInfo.getEntstatus());
		simpleInfo.setFei_entname(companyInfo.getFei_entname());
		simpleInfo.setFei_entstatusname(companyInfo.getFei_entstatusname());
		simpleInfo.setFei_esdate(companyInfo.getFei_esdate());
		simpleInfo.setFei_regcap(companyInfo.getFei_regcap());
		simpleInfo.setLcid(companyInfo.getLcid());
		simpleInfo.setIsRead("0");
		return simpleInfo;
	}

	protected void saveAttention(CompanyDetailResponseBody companyInfo) {
		// Works like updateAttention, but runs AttentionSaveTask2 and passes no response JSON.
		if (companyInfo != null) {
			SimpleCompnayInfo simpleInfo = toSimpleInfo(companyInfo);
			AttentionCompanyCache attCache = new AttentionCompanyCache(this);
			new Thread(new AttentionSaveTask2(this, attCache, simpleInfo)).start();
		}
	}

	/**
	 * This is created with the instance, before initStubData registers it.
	 */
	private BroadcastReceiver receiver = new AttentionRefreshReceiver2(this);

	void addFavorite(String lcid, ImageView favoriteIcon) {
		// The network check comes first, so an offline user sees the network toast even when not
		// logged in. The add request is sent only with a network and a logged-in user, and
		// AddFavoriteListener2 gets lcid and the icon to update.
		if (!NetUtil.isNetworkAvailable(getApplication())) {
			showToastRes(R.string.network_is_not_available);
		} else {
			if (FenneTixApplication.getUserInfo() == null) {
				showPrompt("请先登录");
				return;
			}
			sendRequest(RequestMaker.getInstance().getAddFavoriteRequest(lcid), 
					new AddFavoriteListener2(this, lcid, favoriteIcon));
		}
	}

	protected void removeFavorite(String lcid, ImageView favoriteIcon) {
		// Only the login state is checked here. With no user, the prompt is shown and no request
		// is sent.
		if (FenneTixApplication.getUserInfo() == null) {
			showPrompt("请先登录");
			return;
		}
		sendRequest(RequestMaker.getInstance().getCancelFavoriteRequest(lcid), 
				new RemoveFavoriteListener(this, lcid, favoriteIcon));
	}
}
