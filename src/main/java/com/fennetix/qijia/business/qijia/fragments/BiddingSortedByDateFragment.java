/*
 * Shows a paged list of bidding entries for lcid, with each row giving a title, an area and a
 * publish date. The first page is requested the first time the page becomes visible, and later
 * pages are requested through onLoadMore. Each response goes to BiddingDateResponseCallback, which
 * receives this fragment. currentPage and totalPages are shared by loadPage and onLoadMore, and
 * totalPages sets the limit for loading more. Row taps go to BiddingDateItemClickListener.
 */
package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.Bidding;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 按时间搜索中的招投标
 */
public class BiddingSortedByDateFragment extends SuperBaseLoadingFragment
		implements XListView.XListViewListener {
	XListView listView;
	BiddingDateAdapter adapter;
	List<Bidding> biddings = new ArrayList<Bidding>();
	RelativeLayout emptyLayout;
	/**
	 * 1-based number of the page most recently requested.
	 */
	int currentPage = 1;
	/**
	 * Starts at -1 and is not changed in this class; while it is below 2, the first onLoadMore
	 * already passes it, so no further page is requested.
	 */
	int totalPages = -1;
	
	private String lcid;
	public void setLcid(String lcid){
		this.lcid = lcid;
	}
	
	@Override
	public int getContentResouceId() {
		return R.layout.sorted_bidding_bydate_fragment;
	}
	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View view) {
		
			emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_nodata);
			listView = (XListView) view.findViewById(R.id.bidding_list);
			listView.setPullRefreshEnable(false);
			listView.setPullLoadEnable(false);
			listView.setXListViewListener(this);
			adapter = new BiddingDateAdapter(biddings);
			listView.setAdapter(adapter);
			// 设置item监听操作
			listView.setOnItemClickListener(new BiddingDateItemClickListener(this));
		
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		
	}

	@Override
	public void onClickEvent(View view) {
		
	}

	private boolean firstLoad=true;
	/**
	 * 
	 * @desc 在这里实现Fragment数据的缓加载.
	 * @param @param isVisibleToUser
	 * @return void
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads the page held in currentPage, which is 1 at this point, on the first visible call
		// only; firstLoad then stays false.
		if (firstLoad && isVisibleToUser) {
			loadPage(currentPage);	
			firstLoad=false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	/**
	 * Builds the body from the signed common parameters, then lcid, the literal type value and the
	 * page number as a decimal string, so page 2 is sent as "2".
	 */
	public void loadPage(int page) {
		RequestParams params = new RequestParams();
		// 设置公共参数
		HashMap<String,String> commonParamsMap = FenneTixApplication.instance.buildSignedParams();
		Iterator itrt = commonParamsMap.keySet().iterator();
		
		while(itrt.hasNext()) {
			String key = (String)itrt.next();
			params.addBodyParameter(key, commonParamsMap.get(key));
		}
		
		// 设置lcid
		params.addBodyParameter("lcid", lcid);
		// 设置招标投标的类型
		params.addBodyParameter("type", "全部");
		// 设置第几页
		params.addBodyParameter("page", Integer.toString(page));
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST,	ServerConfig.BASE_URL + ApiDefinition.COMPANY_BIDDING.getAction(), params, new BiddingDateResponseCallback(this));
	}


	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// currentPage is advanced before the check. With totalPages 3 and currentPage 3 it becomes
		// 4, which exceeds 3, so a toast is shown and loading stops without a request. currentPage
		// stays past the end, so each later call does the same.
		currentPage++;
		if(currentPage > totalPages){
			showToastSmile("已加载完全部数据");
			listView.stopLoadMore();
		}else {
			loadPage(currentPage);	
		}
	}

	/**
	 * @desc bidding adapter 
	 */
	class BiddingDateAdapter extends BaseAdapter{
		/**
		 * Same list object as the fragment's biddings field, so changes to that list show once the
		 * adapter is notified.
		 */
		private List<Bidding> items;
		public BiddingDateAdapter(List<Bidding> items) {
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse the holder stored in the row's tag; only newly inflated rows
			// look up their three text views.
			BiddingDateViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_biddinglist_sortedbydate, null);
				viewHolder = new BiddingDateViewHolder();
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.bidding_title);
				viewHolder.areaView = (TextView) convertView.findViewById(R.id.bidding_area);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.bidding_date);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BiddingDateViewHolder) convertView.getTag();
			}
			Bidding bidding = items.get(position);
			viewHolder.titleView.setText(bidding.getFti_title());
			viewHolder.areaView.setText(bidding.getFti_area());
			viewHolder.dateView.setText(bidding.getFti_publishdate());
			return convertView;
		}
	}
	private class BiddingDateViewHolder{
		private TextView titleView;
		private TextView areaView;
		private TextView dateView;
	}
}
