/*
 * Shows a list of areas, each with a name and a count, for the record identified by lcid. The list
 * is loaded once from the server, the first time the page becomes visible. setLcid must be called
 * before then, because loadAreaData reads lcid when it builds the request. The POST response goes
 * to BiddingAreaListCallback, which is given this fragment, and the adapter reads areaList
 * directly. Row taps go to BiddingAreaItemClickListener; pull to refresh and load more are
 * switched off.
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
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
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
 * @desc 按地区搜索中的招投标    
 */
public class BiddingSortedByAreaFragment extends SuperBaseLoadingFragment
		implements XListView.XListViewListener {
	private XListView listView;
	BiddingAreaAdapter adapter;
	List<AreaInfo> areaList = new ArrayList<AreaInfo>();
	RelativeLayout emptyLayout;
	private String lcid;
	int totalCount = -1;
	/**
	 * Starts true and is cleared by the first visible call to setUserVisibleHint, so the area
	 * request is sent at most once per fragment instance.
	 */
	private boolean isNotLoadingData = true;

	// 保存数据
	public void setLcid(String lcid){
		this.lcid = lcid;
	}
	
	@Override
	public int getContentResouceId() {
		return R.layout.sorted_bidding_byarea_fragment;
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
			// The adapter keeps a reference to areaList itself, not a copy, so entries added to
			// that list appear once the adapter is notified.
			adapter = new BiddingAreaAdapter(areaList);
			listView.setAdapter(adapter);
			// 添加空布局
			listView.setEmptyView(emptyLayout);
			// 设置监听
			listView.setOnItemClickListener(new BiddingAreaItemClickListener(this));
		
		
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		
	}

	@Override
	public void onClickEvent(View view) {
		
	}
	
	/**
	 * 
	 * @desc 在这里实现Fragment数据的缓加载.
	 * @param @param isVisibleToUser
	 * @return void
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only the first call with isVisibleToUser true triggers a load; later hints, including
		// returning to the page, keep the list as it is.
		if (isNotLoadingData && isVisibleToUser) {
			loadAreaData();
			isNotLoadingData = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	private void loadAreaData(){
		RequestParams params = new RequestParams();
		// 设置公共参数
		HashMap<String,String> commonParamsMap = FenneTixApplication.instance.buildSignedParams();
		
		// Copies every signed common parameter into the request body before lcid and type are
		// appended.
		Iterator itrt = commonParamsMap.keySet().iterator();
		while(itrt.hasNext()) {
			String key = (String)itrt.next();
			params.addBodyParameter(key, commonParamsMap.get(key));
		}
		// 设置lcid
		params.addBodyParameter("lcid", lcid);
		// 设置type
		params.addBodyParameter("type", "F_TS_IPO");
		// A new HttpUtils is made for each request and given the application's user agent; the
		// send is an asynchronous POST to the company statistics action.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.COMPANY_STATICS.getAction(), params, new BiddingAreaListCallback(this));
	}
	

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {

	}

	private class BiddingAreaViewHolder{
		private TextView nameView;
		private TextView countView;
	}
	
	/**
	 * @desc bidding adapter 
	 */
	class BiddingAreaAdapter extends BaseAdapter{
		private List<AreaInfo> areas;
		public BiddingAreaAdapter(List<AreaInfo> areas) {
			this.areas = areas;
		}

		@Override
		public int getCount() {
			return areas.size();
		}

		@Override
		public Object getItem(int position) {
			return areas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a row is inflated and its holder stored as the view tag only when
			// convertView is null, and otherwise the holder is read back from the tag.
			BiddingAreaViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_arealist, null);
				viewHolder = new BiddingAreaViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.area_name);
				viewHolder.countView = (TextView) convertView.findViewById(R.id.area_num);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BiddingAreaViewHolder) convertView.getTag();
			}
			AreaInfo areaInfo = areas.get(position);
			// The area name is padded with four leading spaces, while the count text is set
			// unchanged.
			viewHolder.nameView.setText("    "+areaInfo.getClass_name());
			viewHolder.countView.setText(areaInfo.getClass_sum());
			return convertView;
		}
	}
	

}
