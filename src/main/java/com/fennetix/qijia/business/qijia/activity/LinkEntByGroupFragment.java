/*
 * Shows a paged list of companies belonging to one group, taken from the AreaInfo argument, and
 * lets the user follow or unfollow each one. loadPage posts the page request and
 * LinkEntRequestCallBack receives the reply. onLoadMore moves pageIndex forward against
 * totalPages, which this class reads but never sets. CompanyAdapter draws rows from the same
 * companies list the fragment holds and caches one row view per position. Follow actions go
 * through addFavorite and cancelFavorite to network callbacks, while saveAttention and
 * saveAttentionWithReply update the local AttentionCompanyCache on new threads.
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
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse.CompanyDetailResponseBody;
import com.fennetix.qijia.business.qijia.bean.SimpleCompnayInfo;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.framework.network.Request;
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
import java.util.Set;

@SuppressWarnings("nls")
public class LinkEntByGroupFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {

	private AreaInfo areaInfo;
	private String typeContent;
	private String className;
	/**
	 * Assigned nowhere in this class and 0 by default. onLoadMore compares the advanced pageIndex
	 * with it, so while it is 0 the first load-more ends with the all-loaded toast.
	 */
	int totalPages;
	/**
	 * Starts at 1 to match the loadPage(1) call in dealLogicAfterInitView, so the first load-more
	 * asks for page 2.
	 */
	int pageIndex = 1;
	private boolean loading;
	XListView listView;
	/**
	 * The same list object is handed to CompanyAdapter, and getView also reads it through the
	 * outer class, so both see every change made to it.
	 */
	List<CompanyDetailResponseBody> companies = new ArrayList<CompanyDetailResponseBody>();
	private String companyLcid;
	CompanyAdapter companyAdapter;
	private TextView titleView;
	private ScaleAnimation logoAnimation;
	private String type;
	String totalCount;
	private BroadcastReceiver refreshReceiver = new LinkEntAttentionReceiver(this);

	@Override
	public void dealLogicBeforeInitView() {
		// The fragment needs an "areaInfo" argument: typeContent and className are read from it at
		// once, so a missing one fails here.
		areaInfo = (AreaInfo) getArguments().getSerializable("areaInfo");
		typeContent = areaInfo.getType_content();
		className = areaInfo.getClass_name();
		type = getArguments().getString("type");
		// The receiver listens for the refresh action on the app's local broadcast manager, so
		// only broadcasts sent through that manager reach it. This registration pairs with the
		// unregister call in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_refresh_attention_list_data");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, intentFilter);
		// The lcid argument is sent with every page request as the company key.
		companyLcid = getArguments().getString("lcid");
	}

	@Override
	public void initView(View view) {
		ImageButton back = (ImageButton) view.findViewById(R.id.title_back);
		back.setOnClickListener(new LinkEntBackClickListener(this));
		titleView = (TextView) view.findViewById(R.id.tv_common_head_title);
		// The title is the class name passed through StringUtils.truncate with a limit of 5,
		// followed by the class sum in parentheses; a sum of 12, for example, ends the title with
		// "(12)".
		titleView.setText(StringUtils.truncate(areaInfo.getClass_name(), 5) + "(" + areaInfo
				.getClass_sum() + ")");
		listView = (XListView) view.findViewById(R.id.all_linkents_member);  
		companyAdapter = new CompanyAdapter(companies);
		listView.setAdapter(companyAdapter);
		// Both pull gestures start off. onRefresh does nothing, and onLoadMore is only reached
		// once pull-load is turned on.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);  
		listView.setXListViewListener(this);
		listView.setDividerHeight(0);

		listView.setOnItemClickListener(new LinkEntItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		// The first page is requested only after the list view and its adapter exist.
		loadPage(1);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public int getContentResouceId() {
		return R.layout.activity_branch_struct_detail;
	}

	/**
	 * Builds a POST with the common parameters plus lcid, page, value and type; the result goes to
	 * LinkEntRequestCallBack.
	 */
	private void loadPage(int index) {
		RequestParams params = new RequestParams();
		HashMap<String, String> paramsMap = FenneTixApplication.instance
				.buildSignedParams();
		Set<String> keys = paramsMap.keySet();
		// The common signed parameters are added first, then the request-specific lcid, page,
		// value and type.
		for (String key : keys) {
			params.addBodyParameter(key, paramsMap.get(key));
		}
		params.addBodyParameter("lcid", companyLcid);
		params.addBodyParameter("page", index+"");
		params.addBodyParameter("value", typeContent);
		params.addBodyParameter("type", type);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());

		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.ALLINVESTLIST.getAction(),
				params, new LinkEntRequestCallBack(this));
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// pageIndex is raised before the check and never rolled back. With totalPages 3, a call at
		// pageIndex 3 moves it to 4, shows the toast and stops the footer, and every later call
		// stays above the limit.
		pageIndex++;
		if (pageIndex > totalPages) {
			showToastSmile("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadPage(pageIndex);
		}

	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in dealLogicBeforeInitView, so the receiver stops getting
		// broadcasts once the fragment is destroyed.
		FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	/**
	 * Holds the views of one row, so a cached row can be re-bound from its tag without looking the
	 * views up again.
	 */
	class CompanyViewHolder {
		ImageView logoView;
		TextView nameView;
		TextView moneyView;
		TextView timeView;
		LinearLayout nameTimeMoneyLayout;
		ImageView favoriteButton;
		ImageView attentionIcon;
		View itemView;
	}

	class CompanyAdapter extends BaseAdapter {
		final LinkEntByGroupFragment fragment = LinkEntByGroupFragment.this;

		List<CompanyDetailResponseBody> companies;

		/**
		 * Rows are kept per position and never recycled, so each row is built once and keeps the
		 * bindings from its first build, except the follow icon, which is re-bound on each call.
		 */
		Map<Integer, View> viewCache = new HashMap<Integer, View>();
		private ScaleAnimation animation;

		public CompanyAdapter(List<CompanyDetailResponseBody> companies) {
			this.companies = companies;
		}

		@Override
		public int getCount() {
			return companies.size();
		}

		@Override
		public Object getItem(int position) {
			return companies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared across calls: it ends up pointing at the holder of whichever row getView handled
		 * last.
		 */
		private CompanyViewHolder holder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A cached row is returned with only its follow icon re-bound; other data changes for
			// that position after its first build are not re-bound here.
			if (viewCache.get(position) == null) {
				convertView = View.inflate(mAct, R.layout.item_search_and_search, null);
				holder = new CompanyViewHolder();
				holder.logoView = (ImageView) convertView
						.findViewById(R.id.iv_search_logo);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.iv_search_ent_name);
				holder.moneyView = (TextView) convertView
						.findViewById(R.id.iv_search_ent_money);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.iv_search_ent_time);
				holder.nameTimeMoneyLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_name_time_money);
				holder.favoriteButton = (ImageView) convertView
						.findViewById(R.id.iv_search_guanzhu);
				// This Integer tag is overwritten a few lines below by a string tag.
				holder.favoriteButton.setTag(position);
				viewCache.put(position, convertView);
				convertView.setTag(holder);
				holder.nameTimeMoneyLayout.setTag(position);
				holder.logoView.setTag(position);
				// The string tag lets findViewWithTag below locate this button inside the row; for
				// position 2 it is "2btnGuanzhuButton".
				holder.favoriteButton.setTag(position
						+ "btnGuanzhuButton");
				// Reads the outer list, which is the same list object that was passed to this
				// adapter's constructor.
				CompanyDetailResponseBody company = LinkEntByGroupFragment.this.companies.get(position);
				if (company != null) {
					holder.nameView
							.setText(StringUtils.isEmpty(company.getFei_entname()) ? "暂无数据"
									: company.getFei_entname());
					holder.timeView
							.setText(StringUtils.isEmpty(company.getCreateTimeStr()) ? "暂无数据"
									: company.getCreateTimeStr());

					
					holder.moneyView
							.setText(StringUtils.isEmpty(company.getMoneyRange()) ? "暂无数据"
									: company.getMoneyRange());
					// A row without an lcid cannot be followed, so its button is hidden. Otherwise
					// a non-empty collectid shows the followed icon and an empty one shows the
					// follow icon.
					if (StringUtils.isEmpty(company.getLcid())) {
						holder.favoriteButton.setVisibility(View.INVISIBLE);
					} else {

						if (StringUtils.isEmpty(company
								.getCollectid())) {
							holder.favoriteButton
									.setImageResource(R.drawable.guanzhu);
						} else {
							holder.favoriteButton
									.setImageResource(R.drawable.yiguanzhu_2x);
						}
					}
					// qyxq_logo is the default drawable handed to ImageLoader2 along with the logo
					// address.
					ImageLoader2.displayImage(mAct, company.getCompanyLogo(),
							holder.logoView, R.drawable.qyxq_logo);
					ImageView btnGuanzhuButton = (ImageView)convertView.findViewWithTag(position+"btnGuanzhuButton");
					// The click listener gets this adapter, the row's position and the button
					// found by the string tag.
					holder.favoriteButton.setOnClickListener(new CompanyCollectClickListener(this,position,btnGuanzhuButton));
				}
			} else {
				convertView = viewCache.get(position);
				holder = (CompanyViewHolder) convertView.getTag();
				CompanyDetailResponseBody company = LinkEntByGroupFragment.this.companies.get(position);
				// Only the follow icon is refreshed, and only when the company has an lcid.
				if (company != null && !StringUtils.isEmpty(company.getLcid())) {
					holder.favoriteButton.setImageResource(StringUtils.isEmpty(company
							.getCollectid()) ? R.drawable.guanzhu : R.drawable.yiguanzhu_2x);
				}
				// Resets the button's tag to the Integer position, replacing the string tag set on
				// the first build.
				holder.favoriteButton.setTag(position);
			}
			return convertView;
		}

	}

	/**
	 * Scales the view from nothing up to full size around its centre over 1000 ms and keeps the
	 * end state. The animation is built on the first call and reused afterwards.
	 */
	void startLogoAnimation(ImageView logoView) {
		if (logoAnimation == null) {
			logoAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			logoAnimation.setDuration(1000);
			logoAnimation.setFillAfter(true);
		}
		logoView.startAnimation(logoAnimation);
	}

	/**
	 * Does nothing for a null body. Otherwise it converts the body and runs
	 * LinkEntUpdateCompanyTask with the cache, the info and the reply JSON on a new thread, so the
	 * caller is not blocked.
	 */
	protected void saveAttentionWithReply(final CompanyDetailResponseBody body, final String responseJson) {
		if (body != null) {
			final SimpleCompnayInfo info = toSimpleCompanyInfo(body);
			final AttentionCompanyCache cache = new AttentionCompanyCache(mAct);
			new Thread(new LinkEntUpdateCompanyTask(this, cache, info, responseJson)).start();
		}
	}

	/**
	 * Copies the company fields the cache needs, with an empty collectid and isRead set to "0".
	 */
	private SimpleCompnayInfo toSimpleCompanyInfo(CompanyDetailResponseBody body) {
		SimpleCompnayInfo info = new SimpleCompnayInfo();
		info.setCollectid("");
		info.setEntstatus(body.getEntstatus());
		info.setFei_entname(body.getFei_entname());
		info.setFei_entstatusname(body.getFei_entstatusname());
		info.setFei_esdate(body.getFei_esdate());
		info.setFei_regcap(body.getFei_regcap());
		info.setLcid(body.getLcid());
		info.setIsRead("0");
		return info;
	}
	/**
	 * Does nothing for a null body. Otherwise it runs LinkEntRemoveCompanyTask with the converted
	 * info on a new thread.
	 */
	protected void saveAttention(final CompanyDetailResponseBody body) {
		if (body != null) {
			final SimpleCompnayInfo info = toSimpleCompanyInfo(body);
			final AttentionCompanyCache cache = new AttentionCompanyCache(mAct);
			new Thread(new LinkEntRemoveCompanyTask(this, cache, info)).start();
		}
	}
	/**
	 * Checks the network first and the logged-in user second, showing a toast and sending nothing
	 * if either check fails. The callback gets the company id and the button to update.
	 */
	final void addFavorite(final String companyId, final ImageView favoriteButton) {
		if (!NetUtil.isNetworkAvailable(getApplication())) {
			showToastCry(R.string.network_is_not_available);
			return;
		}
		if (FenneTixApplication.getUserInfo() == null) {
			showToastCry("请先登录");
			return;
		}
		Request request = RequestMaker.getInstance().getAddFavoriteRequest(companyId);
		this.getNetWorkData(request, new LinkEntAddFavoriteCallback(this, companyId, favoriteButton));

	}

	/**
	 * Unlike addFavorite, only the login is checked before the cancel request goes out.
	 */
	protected void cancelFavorite(final String companyId, final ImageView favoriteButton) {
		if (FenneTixApplication.getUserInfo() == null) {
			showToastCry("请先登录");
			return;
		}
		Request request = RequestMaker.getInstance().getCancelFavoriteRequest(companyId);
		this.getNetWorkData(request, new LinkEntCancelFavoriteCallback(this, companyId,
				favoriteButton));
	}

}
