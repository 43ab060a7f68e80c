/*
 * Shows a paged list of companies for lcid, each row with a logo, name, creation time, money range
 * and follow icon, and lets the user follow or unfollow a company from its row. The first page is
 * requested from initView and later pages from onLoadMore, with responses going to
 * BranchDateResponseCallback. A local broadcast receiver is registered in dealLogicBeforeInitView
 * and unregistered in onDestroy, so it spans the fragment's lifetime. The adapter holds the follow
 * helpers and passes itself, the position and the icon to each row's BranchAttentionClickListener.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.attentioncompany.cache.AttentionCompanyCache;
import com.fennetix.qijia.business.qijia.bean.CompanyDetailResponse;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BranchStructSortedByDateFragment extends SuperBaseLoadingFragment implements XListView.XListViewListener {
	
	private String lcid;
	XListView listView;
	BranchDateAdapter adapter;
	View noDataLayout;
	private TextView noDataLabel;
	private TextView hintView;
	int currentPage = 1;
	/**
	 * Starts at 0 by default and is not assigned in this class; while it is below 2, every
	 * onLoadMore ends in the all-loaded branch.
	 */
	int totalPages;
	String totalText;
	/**
	 * Shared with the adapter, which reads rows both through its own field and directly from this
	 * list.
	 */
	List<CompanyDetailResponse.CompanyDetailResponseBody> companies = new ArrayList<CompanyDetailResponse.CompanyDetailResponseBody>();
	
	/**
	 * Created with this fragment at construction, so it already exists when
	 * dealLogicBeforeInitView registers it.
	 */
	private BroadcastReceiver refreshReceiver = new AttentionRefreshReceiver(this);
	
	public void setLcid(String lcid){
		this.lcid = lcid;
	}
	
	@Override
	public int getContentResouceId() {
		return R.layout.activity_all_linkents;
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		// 注册刷新关注的广播接收器
		IntentFilter filter = new IntentFilter();
		// The receiver listens for these two actions on the application's local broadcast manager,
		// not for system-wide broadcasts.
		filter.addAction("action_refresh_attention_list_data");
		filter.addAction("action_refresh_attention_viewpager_data");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		FenneTixApplication.getLocalBroadcastManager().registerReceiver(refreshReceiver, filter);
	}

	@Override
	public void initView(View view) {
		
			listView = (XListView) view.findViewById(R.id.all_linkents_member);
			adapter = new BranchDateAdapter(companies);
			listView.setAdapter(adapter);
			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(false);
			listView.setXListViewListener(this);
			// 设置listview无分割线
			listView.setDividerHeight(0);
			
			// 添加item点击事件动作
			listView.setOnItemClickListener(new BranchDateItemClickListener(this));
			
			// noDataLayout must be found before loadPage(1) below, because loadPage makes it
			// visible when there is no network; it starts hidden.
			noDataLayout = view.findViewById(R.id.layout_nodata_branch);
			noDataLayout.setVisibility(View.GONE);
			noDataLabel = (TextView) view.findViewById(R.id.tv_no_data);
			noDataLabel.setText("暂无数据");
			
			// The first page is requested as soon as the view is built, not on the first visible
			// hint.
			loadPage(1);
		
	}

	
	@Override
	public void dealLogicAfterInitView(View view) {
		
	}

	@Override
	public void onClickEvent(View view) {
		
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

		// With totalPages 2 and currentPage 2, the increment gives 3 > 2, so no request is sent
		// and currentPage stays past the end.
		currentPage++;
		if (currentPage > totalPages) {
			showToastSmile("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadPage(currentPage);
		}
	}

	@Override
	public void onDestroy() {
	    // ** 注销关注的广播接收器 **
	    FenneTixApplication.getLocalBroadcastManager().unregisterReceiver(refreshReceiver);
	    super.onDestroy();
	}

	// ** ----------------------------- private method-----private method -----------------------

	private void loadPage(int page) {
		// With no network, only the no-data layout is shown and nothing is requested.
		if (!NetUtil.isNetworkAvailable(mAct)) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			RequestParams params = new RequestParams();
			// 设置公共参数
			HashMap<String, String> commonMap = FenneTixApplication.instance.buildSignedParams();
			Iterator itr = commonMap.keySet().iterator();
			while (itr.hasNext()) {
				String key = (String) itr.next();
				params.addBodyParameter(key, commonMap.get(key));
			}
			// 设置其他参数
			params.addBodyParameter("lcid", lcid);
			// The page is sent as a decimal string, after the signed common parameters and lcid.
			params.addBodyParameter("page", ""+page);

			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
			httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
					+ ApiDefinition.BRANCHESSTRUCT.getAction(), params,
					new BranchDateResponseCallback(this));
		}
	}

	class BranchDateAdapter extends BaseAdapter {
		/**
		 * Maps each position to the row built for it. A position's row is inflated once and
		 * returned again on every later call, so convertView is never used.
		 */
		Map<Integer, View> viewCache = new HashMap<Integer, View>();
		/**
		 * Holder of the row handled by the latest getView call. It is overwritten on every call,
		 * which is why the click listener is given the position and icon directly.
		 */
		private ItemViewHolder holder;
		private ScaleAnimation zoomAnimation;
		List<CompanyDetailResponse.CompanyDetailResponseBody> bodies;
		final BranchStructSortedByDateFragment fragment = BranchStructSortedByDateFragment.this;

		public BranchDateAdapter(List<CompanyDetailResponse.CompanyDetailResponseBody> bodies) {
			this.bodies = bodies;
		}

		@Override
		public int getCount() {
			return bodies.size();
		}

		@Override
		public Object getItem(int position) {
			return bodies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
                            ViewGroup parent) {
			View rootView;
			// A cached row is returned as it was built, with only its follow icon re-bound; other
			// changes to its data are not shown unless the view changes it directly.
			if (viewCache.get(position) == null) {
				rootView = View.inflate(getActivity(),
						R.layout.item_search_and_search, null);
				holder = new ItemViewHolder();
				holder.logoView = (ImageView) rootView
						.findViewById(R.id.iv_search_logo);
				holder.nameView = (TextView) rootView
						.findViewById(R.id.iv_search_ent_name);
				holder.moneyView = (TextView) rootView
						.findViewById(R.id.iv_search_ent_money);
				holder.timeView = (TextView) rootView
						.findViewById(R.id.iv_search_ent_time);
				holder.nameTimeLayout = (LinearLayout) rootView
						.findViewById(R.id.ll_name_time_money);
				holder.favoriteView = (ImageView) rootView
						.findViewById(R.id.iv_search_guanzhu);
				// This integer tag is replaced a few lines down by the string tag that
				// findViewWithTag looks for.
				holder.favoriteView.setTag(position);
				viewCache.put(position, rootView);
				rootView.setTag(holder);
				holder.nameTimeLayout.setTag(position);
				holder.logoView.setTag(position);
				// Example: position 5 gets the tag "5btnGuanzhuButton", so findViewWithTag below
				// returns this row's follow icon.
				holder.favoriteView.setTag(position + "btnGuanzhuButton");
				final CompanyDetailResponseBody companyDetail = companies
						.get(position);

				if (companyDetail != null) {
					holder.nameView.setText(StringUtils.isEmpty(companyDetail
							.getFei_entname()) ? "暂无数据" : companyDetail
							.getFei_entname());

					holder.timeView.setText(StringUtils.isEmpty(companyDetail
							.getCreateTimeStr()) ? "暂无数据" : companyDetail
							.getCreateTimeStr());

					holder.moneyView.setText(StringUtils.isEmpty(companyDetail
							.getMoneyRange()) ? "暂无数据" : companyDetail
							.getMoneyRange());
					// Without an lcid the follow icon is hidden. With one, an empty collectid
					// shows the not-followed image and a non-empty one shows the followed image.
					if (StringUtils.isEmpty(companyDetail.getLcid())) {
						holder.favoriteView.setVisibility(View.INVISIBLE);
					} else {
						if (StringUtils.isEmpty(companyDetail.getCollectid())) {
							holder.favoriteView.setImageResource(R.drawable.guanzhu);
						} else {
							holder.favoriteView.setImageResource(R.drawable.yiguanzhu_2x);
						}
					}
					// set images
					ImageLoader2.displayImage(mAct, 
							companyDetail.getCompanyLogo(),
							holder.logoView, R.drawable.qyxq_logo);

					// 列表item项的点击事件处理
					final ImageView btn = (ImageView) rootView
							.findViewWithTag(position + "btnGuanzhuButton");
					// The listener gets the adapter, the position and the follow icon, so it can
					// reach the follow helpers below.
					holder.favoriteView.setOnClickListener(new BranchAttentionClickListener(this, position, btn));

				}// end the if-statement of checking body
			} else {
				// Reused rows keep the texts and logo they were built with. Only the follow image
				// is set again from collectid, and the icon's tag goes back to the integer
				// position.
				rootView = viewCache.get(position);
				holder = (ItemViewHolder) rootView.getTag();
				CompanyDetailResponseBody companyDetail = companies.get(position);
				if (companyDetail != null && !StringUtils.isEmpty(companyDetail.getLcid())) {
					holder.favoriteView.setImageResource(StringUtils.isEmpty(companyDetail
							.getCollectid()) ? R.drawable.guanzhu : R.drawable.yiguanzhu_2x);
				}
				holder.favoriteView.setTag(position);
			}
			return rootView;
		}

		/**
		 * Scales the image from 0 to full size around its centre over 1000 ms and keeps the end
		 * state; one animation object is made lazily and reused for every image.
		 */
		void playZoomAnimation(ImageView img) {

			if (zoomAnimation == null) {
				zoomAnimation = new ScaleAnimation(0, 1, 0, 1,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
						ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
				zoomAnimation.setDuration(1000);
				zoomAnimation.setFillAfter(true);
			}
			img.startAnimation(zoomAnimation);

		}

		protected void saveAttentionWithTag(CompanyDetailResponseBody body,final String collectId) {
			if (body != null) {
				// The cache write runs on a new thread, using the simplified record and the given
				// collectId.
				final SimpleCompnayInfo info = toSimpleInfo(body);
				 AttentionCompanyCache cache = new AttentionCompanyCache(mAct);
				 new Thread(new AttentionSaveRunnable(this, cache, info, collectId)).start();
			}
		}

		/**
		 * Copies the listed fields from body, leaves collectid empty and marks the record as
		 * unread with isRead "0".
		 */
		private SimpleCompnayInfo toSimpleInfo(CompanyDetailResponseBody body) {
			SimpleCompnayInfo tmpBody = new SimpleCompnayInfo();
			tmpBody.setCollectid("");
			tmpBody.setEntstatus(body.getEntstatus());
			tmpBody.setFei_entname(body.getFei_entname());
			tmpBody.setFei_entstatusname(body.getFei_entstatusname());
			tmpBody.setFei_esdate(body.getFei_esdate());
			tmpBody.setFei_regcap(body.getFei_regcap());
			tmpBody.setLcid(body.getLcid());
			tmpBody.setIsRead("0");
			return tmpBody;
		}

		protected void saveAttention(CompanyDetailResponseBody body) {
			if (body != null) {
				final SimpleCompnayInfo info = toSimpleInfo(body);
				 AttentionCompanyCache cache = new AttentionCompanyCache(mAct);
				 // Despite the method name, this removes the entry from the cache.
				 new Thread(new AttentionDeleteRunnable(this, cache, info)).start();
			}
		}

		/**
		 * Checks run in order: no network shows a toast and stops, and no logged-in user shows a
		 * login toast and stops. Only after both pass is the add request built for id and sent,
		 * with a FavoriteCallback that holds the adapter, id and icon.
		 */
		final void addFavorite(String id,
				ImageView btn) {
			// 网络不可用是
			if (!NetUtil.isNetworkAvailable(getApplication())) {
				showToastCry(R.string.network_is_not_available);
			} else {
				// 判断是否登录	
				if (FenneTixApplication
						.getUserInfo() == null) {
					showToastCry("请先登录");
					return;
				}
				Request request = RequestMaker.getInstance()
						.getAddFavoriteRequest(id);
				getNetWorkData(request,
						new FavoriteCallback(this, id, btn));
			}
		}

		/**
		 * Checks only that a user is logged in, then sends the cancel request for id with a
		 * CancelAttentionListener that holds the adapter, id and icon.
		 */
		protected void cancelFavorite(String id,
				ImageView btn) {
			// 判断是否登录	
			if (FenneTixApplication
					.getUserInfo() == null) {
				showToastCry("请先登录");
				return;
			}
			
			Request request = RequestMaker.getInstance()
					.getCancelFavoriteRequest(id);
			getNetWorkData(request,
					new CancelAttentionListener(this, id, btn));
		}

		class ItemViewHolder {

			ImageView logoView;
			TextView nameView;
			TextView timeView;
			TextView moneyView;
			ImageView favoriteView;
			ImageView thumbView;
			LinearLayout nameTimeLayout;
			View rootView;
		}

	}
	
}
