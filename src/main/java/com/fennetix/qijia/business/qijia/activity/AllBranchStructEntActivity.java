/*
 * Lists the branches of one company in an XListView and lets the user add or cancel a favorite on
 * each row. initStubData reads the company lcid from the Intent and registers a receiver on the
 * application context. initStubViews builds the list around the shared companies list,
 * initStubListeners attaches item clicks, and initExtras posts the first page request, which
 * relies on the lcid read earlier. Page replies, favorite replies and cache writes are handled by
 * separate callback, listener and task classes that receive this activity, and cache writes run on
 * new threads.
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
import java.util.List;

/**
 * 全部分支
 */
public class AllBranchStructEntActivity extends SuperStubActivity implements
		XListView.XListViewListener {

	private String searchText;
	private TextView titleView;
	/**
	 * Shared by reference with BranchCompanyAdapter, which counts companyList and reads rows from
	 * this field; adding to this list and notifying the adapter is how new rows appear.
	 */
	List<CompanyDetailResponse.CompanyDetailResponseBody> companies = new ArrayList<CompanyDetailResponse.CompanyDetailResponseBody>();
	XListView listView;
	BranchCompanyAdapter adapter;
	private ScaleAnimation scaleAnimation;
	/**
	 * Last page requested. It starts at 1 to match the loadPage(1) in initExtras, and onLoadMore
	 * increments it before comparing it with maxPage.
	 */
	int pageNumber = 1;
	String companyLcid;
	/**
	 * Highest page number. Nothing shown here assigns it, so while it is 0 the first onLoadMore
	 * moves pageNumber to 2, finds 2 > 0 and only shows the prompt.
	 */
	int maxPage;

	// 刷新收藏列表的Receiver
	private BroadcastReceiver refreshReceiver = new AttentionRefreshReceiver(this);

	@Override
	protected void initStubData() {

		IntentFilter refreshIntentFilter = new IntentFilter();
		refreshIntentFilter
				.addAction("action_refresh_attention_list_data");
		refreshIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// The filter admits only the action added above. Registering on the application context
		// keeps the receiver live beyond this activity until onDestroy unregisters it.
		FenneTixApplication.getInstance().registerReceiver(refreshReceiver,
				refreshIntentFilter);
		// Read before super.initStubData(), so later setup can use it.
		companyLcid = getIntent().getStringExtra("lcid");

		super.initStubData();
	}

	@Override
	protected void initStubViews() {
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_all_linkents);
		ImageButton btnBack = (ImageButton) findViewById(R.id.title_back);
		btnBack.setOnClickListener(new AllBranchStructBackListener(this));
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		titleView.setText("全部分支结构");
		listView = (XListView) findViewById(R.id.all_linkents_member);
		adapter = new BranchCompanyAdapter(companies);
		listView.setAdapter(adapter);
		// Both pull gestures start disabled, so a pull does not trigger onRefresh or onLoadMore
		// until pull-load is enabled again.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setDividerHeight(0);

		super.initStubViews();
	}

	@Override
	protected void initStubListeners() {
		listView.setOnItemClickListener(new AllBranchStructItemClickListener(this));
		super.initStubListeners();
	}

	@Override
	protected void initExtras() {
		// Requests the first page; the reply reaches this activity through
		// AllBranchStructEntRequestCallback.
		loadPage(1);
		super.initExtras();
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in initStubData on the same application context;
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered.
		FenneTixApplication.getInstance().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * Posts one page request to BASE_URL plus the BRANCHESSTRUCT action. The signed parameters
	 * from the application come first, then lcid, then the page as a decimal string (page 3 is
	 * sent as "3"). The call returns at once, and AllBranchStructEntRequestCallback handles the
	 * reply.
	 */
	private void loadPage(int page) {
		RequestParams params = new RequestParams();
		HashMap<String, String> paramsMap = FenneTixApplication.instance
				.buildSignedParams();
		for (String key : paramsMap.keySet()) {
			params.addBodyParameter(key, paramsMap.get(key));
		}
		params.addBodyParameter("lcid", companyLcid);
		params.addBodyParameter("page", page + "");

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
						+ ApiDefinition.BRANCHESSTRUCT.getAction(), params,
				new AllBranchStructEntRequestCallback(this));
	}

	/**
	 * 播放缩放动画
	 */
	void playScaleAnimation(ImageView ivSearchGuanzhu) {
		// Built on first use, and the same instance is started on every later view. It scales from
		// 0 to full size around the view's centre over 1000 ms, and setFillAfter keeps the full
		// size once it ends.
		if (scaleAnimation == null) {
			scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			scaleAnimation.setDuration(1000);
			scaleAnimation.setFillAfter(true);
		}
		ivSearchGuanzhu.startAnimation(scaleAnimation);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		// With maxPage 3 and pageNumber 3, the increment gives 4 > 3, so the prompt is shown and
		// no request is sent. pageNumber stays past maxPage, so each further pull shows the prompt
		// again.
		if (pageNumber > maxPage) {
			showPrompt("已加载完全部数据");
			// No request will end the load-more state in this branch, so it is stopped directly.
			listView.stopLoadMore();
		} else {
			loadPage(pageNumber);
		}
	}

	protected void addToAttentionWithReply(
			CompanyDetailResponse.CompanyDetailResponseBody company, String responseJson) {
		// A null company is ignored. Otherwise the company is reduced to a SimpleCompnayInfo, and
		// the cache update, together with the reply JSON, runs on a new thread rather than the
		// calling one.
		if (company != null) {
			SimpleCompnayInfo info = toSimpleInfo(company);
			AttentionCompanyCache cache = new AttentionCompanyCache(this);
			new Thread(new AllBranchStructEntUpdateTask(this, cache, info, responseJson)).start();
		}
	}

	/**
	 * Copies six fields of the detail body into the compact favorite record; collectid is set to
	 * an empty string rather than copied.
	 */
	private SimpleCompnayInfo toSimpleInfo(
			CompanyDetailResponse.CompanyDetailResponseBody company) {
		SimpleCompnayInfo info = new SimpleCompnayInfo();
		info.setCollectid("");
		info.setEntstatus(company.getEntstatus());
		info.setFei_entname(company.getFei_entname());
		info.setFei_entstatusname(company.getFei_entstatusname());
		info.setFei_esdate(company.getFei_esdate());
		info.setFei_regcap(company.getFei_regcap());
		info.setLcid(company.getLcid());
		return info;
	}

	protected void addToAttention(
			CompanyDetailResponse.CompanyDetailResponseBody company) {
		// Same flow as addToAttentionWithReply, but the task is AllBranchStructEntSaveTask and no
		// reply JSON is passed.
		if (company != null) {
			SimpleCompnayInfo info = toSimpleInfo(company);
			AttentionCompanyCache cache = new AttentionCompanyCache(this);
			new Thread(new AllBranchStructEntSaveTask(this, cache, info)).start();
		}
	}

	/**
	 * 添加收藏
	 *
	 * @param lcid
	 */
	void addFavorite(String lcid, ImageView iv) {
		// Checks run in order: network availability, then login, and only then is the add request
		// sent, with a listener given the lcid and the row's image view.
		if (!NetUtil.isNetworkAvailable(getApplication())) {
			showToastRes(R.string.network_is_not_available);
		} else {
			if (FenneTixApplication.getUserInfo() == null) {
				showToast("请先登录");
				return;
			}
			sendRequest(RequestMaker.getInstance().getAddFavoriteRequest(
					lcid), new AllBranchStructEntAddFavoriteListener(this, lcid, iv));
		}
	}

	/**
	 * 取消收藏
	 *
	 * @param lcid
	 */
	protected void cancelFavorite(String lcid, ImageView iv) {
		// Unlike addFavorite, only login is checked before the cancel request is sent.
		if (FenneTixApplication.getUserInfo() == null) {
			showToast("请先登录");
			return;
		}

		sendRequest(RequestMaker.getInstance()
				.getCancelFavoriteRequest(lcid), new AllBranchStructEntRemoveFavoriteListener(this, lcid, iv));

	}

	/**
	 * Stored in each row view's tag so that a recycled row reuses the child views already looked
	 * up.
	 */
	class CompanyViewHolder {

		TextView nameView;
		TextView timeView;
		TextView moneyView;
		ImageView logoView;
		ImageView iconView;
		View divider;
		LinearLayout nameTimeMoneyLayout;
		ImageView favoriteButton;

	}

	class BranchCompanyAdapter extends BaseAdapter {
		final AllBranchStructEntActivity branchActivity = AllBranchStructEntActivity.this;
		List<CompanyDetailResponse.CompanyDetailResponseBody> companyList;

		public BranchCompanyAdapter(
				List<CompanyDetailResponse.CompanyDetailResponseBody> companies) {
			companyList = companies;
		}

		@Override
		public int getCount() {
			return companyList.size();
		}

		@Override
		public Object getItem(int position) {
			return companyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared by all rows: each getView overwrites it, so it holds the lcid of the most
		 * recently bound row.
		 */
		private String currentLcid;

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			CompanyViewHolder vh = null;
			// A null convertView means a new row must be inflated and its holder filled; otherwise
			// the holder stored in the tag is reused.
			if (convertView == null) {
				convertView = View.inflate(AllBranchStructEntActivity.this,
						R.layout.item_search_and_search, null);
				vh = new CompanyViewHolder();
				vh.logoView = (ImageView) convertView
						.findViewById(R.id.iv_search_logo);
				vh.nameView = (TextView) convertView
						.findViewById(R.id.iv_search_ent_name);
				vh.moneyView = (TextView) convertView
						.findViewById(R.id.iv_search_ent_money);
				vh.timeView = (TextView) convertView
						.findViewById(R.id.iv_search_ent_time);

				vh.nameTimeMoneyLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_name_time_money);
				vh.favoriteButton = (ImageView) convertView
						.findViewById(R.id.iv_search_guanzhu);
				vh.favoriteButton.setTag(position);
				convertView.setTag(vh);
			} else {
				vh = (CompanyViewHolder) convertView.getTag();
				vh.favoriteButton.setTag(position);
			}

			vh.nameTimeMoneyLayout.setTag(position);
			vh.logoView.setTag(position);
			// This string tag replaces the integer tags set above. For position 4 it is
			// "4btnGuanzhuButton", the value findViewWithTag searches for below.
			vh.favoriteButton.setTag(position + "btnGuanzhuButton");

			// Reads from the outer companies field, which is the same list object as companyList.
			CompanyDetailResponse.CompanyDetailResponseBody company = companies
					.get(position);
			if (company != null) {

				// An empty name, time or money range shows "暂无数据" instead.
				vh.nameView
						.setText(StringUtils.isEmpty(company.getFei_entname()) ? "暂无数据"
								: company.getFei_entname());
				vh.timeView
						.setText(StringUtils.isEmpty(company.getCreateTimeStr()) ? "暂无数据"
								: company.getCreateTimeStr());
				vh.moneyView
						.setText(StringUtils.isEmpty(company.getMoneyRange()) ? "暂无数据"
								: company.getMoneyRange());
				currentLcid = company.getLcid();
				if (!StringUtils.isEmpty(currentLcid)) {
					// The favorite icon is set only when the row has an lcid: an empty collectid
					// picks guanzhu, and any other value picks yiguanzhu_2x.
					if (StringUtils.isEmpty(company.getCollectid())) {
						vh.favoriteButton.setImageResource(R.drawable.guanzhu);
					} else {
						vh.favoriteButton
								.setImageResource(R.drawable.yiguanzhu_2x);
					}
				}

				// qyxq_logo is the default image passed for the logo.
				ImageLoader2.displayImage(AllBranchStructEntActivity.this,
						company.getCompanyLogo(), vh.logoView, R.drawable.qyxq_logo);

				// Searches the row for the view carrying the string tag set above, which is this
				// row's favoriteButton.
				ImageView ivFavorite = (ImageView) convertView
						.findViewWithTag(position + "btnGuanzhuButton");

				// A new listener is attached on every bind, so a recycled row acts on its current
				// position and not on the one it was created for.
				vh.favoriteButton
						.setOnClickListener(new AllBranchStructEntFavoriteClickListener(
								this, position, ivFavorite));

			}
			return convertView;
		}

	}

}
