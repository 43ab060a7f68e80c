/*
 * Shows branch counts grouped by area for lcid, loaded once from the server the first time the
 * page is visible. The visible hint can arrive before initView has found the views, so
 * setUserVisibleHint and initView share firstLoad and shownBeforeView to decide which of them
 * sends the request. A hint that comes before the view exists only sets shownBeforeView, and
 * initView then does the load. With no network, loadAreaData shows the no-data layout instead of
 * sending; otherwise the response goes to BranchAreaResponseCallback.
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
import com.fennetix.qijia.utils.NetUtil;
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
 * @desc Branch structure by area fragment.
 */
public class BranchStructSortedByArea  extends SuperBaseLoadingFragment implements XListView.XListViewListener{
	XListView listView;
	BranchAreaAdapter adapter;
	List<AreaInfo> areaList = new ArrayList<AreaInfo>();
	RelativeLayout emptyLayout;
	private TextView noDataText;
	String	lcid;
	int totalCount = -1;
	/**
	 * Cleared by whichever of initView or setUserVisibleHint sends the first request, so the
	 * request goes out at most once.
	 */
	private boolean firstLoad = true;
	/**
	 * Set when the page is shown before initView, which then does the first load.
	 */
	private boolean shownBeforeView;
	
	public void setLcid(String lcid){
		this.lcid = lcid;
	}
	
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_employ_sorted_by_area;
	}
	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View view) {
		
		// 数据为空时的情况
		emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_nodata);
		noDataText = (TextView) view.findViewById(R.id.tv_no_data);
		noDataText.setText("暂无数据");
		listView = (XListView) view.findViewById(R.id.employ_sortedbyarea_list);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		adapter = new BranchAreaAdapter(areaList);
		listView.setAdapter(adapter);
		// 添加按地区点击item进入的动作 
		listView.setOnItemClickListener(new BranchAreaItemClickListener(this));
		// Example: the hint arrives with true before the view is made, so emptyLayout is still
		// null and only shownBeforeView is set. By this point the view exists, so the deferred
		// load runs here and firstLoad is cleared.
		if (firstLoad && shownBeforeView) {
			loadAreaData();
			firstLoad = false;
		}
	}

	
	/**
	 * @desc 在这里实现Fragment数据的懒加载.
	 * @param @param isVisibleToUser
	 * @return void
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads only on the first visible transition; firstLoad is cleared even if there was no
		// network. Before initView the load waits for emptyLayout to exist.
		if (firstLoad && isVisibleToUser) {
			// emptyLayout stays null until initView runs, so it serves as the test for whether the
			// views exist yet; loadAreaData needs it for the offline case.
			if (emptyLayout == null) {
				shownBeforeView = true;
			} else {
				loadAreaData();
				firstLoad=false;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onClickEvent(View view) {
		
	}

	@Override
	public void dealLogicAfterInitView(View view) {
		
	}
	
	private void loadAreaData(){
						
		// When offline, the no-data layout is shown and nothing is requested; no retry is
		// scheduled by this method.
		if(!NetUtil.isNetworkAvailable(mAct)){
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			RequestParams params = new RequestParams();
			// 设置公共参数
			HashMap<String,String> commonParamsMap = FenneTixApplication.instance.buildSignedParams();
			
			// Signed common parameters are copied first, then lcid and the fixed type string are
			// added.
			Iterator itrt = commonParamsMap.keySet().iterator();
			while(itrt.hasNext()) {
				String key = (String)itrt.next();
				params.addBodyParameter(key, commonParamsMap.get(key));
			}
			// 设置lcid
			params.addBodyParameter("lcid", lcid);
			// 设置type
			params.addBodyParameter("type", "F_QY_FENZHHIJIGOU");
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
			// The request goes to the branch-by-establish-date action, and its response is handled
			// by BranchAreaResponseCallback, which holds this fragment.
			httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.BRANCH_STRUCT_BY_ESTABLISH_DATE.getAction(), params, new BranchAreaResponseCallback(this));
		}
	}
	

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {

	}

	private class BranchAreaViewHolder{
		private TextView nameView;
		private TextView countView;
	}
	
	/**
	 * @desc branch area adapter 
	 */
	class BranchAreaAdapter extends BaseAdapter{
		/**
		 * Same list object as areaList, so changes to that list show once the adapter is notified.
		 */
		private List<AreaInfo> areas;
		public BranchAreaAdapter(List<AreaInfo> areas) {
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
			// Rows are recycled through the holder kept as the view tag; only new rows look up
			// their text views.
			BranchAreaViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_arealist, null);
				viewHolder = new BranchAreaViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.area_name);
				viewHolder.countView = (TextView) convertView.findViewById(R.id.area_num);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (BranchAreaViewHolder) convertView.getTag();
			}
			AreaInfo areaInfo = areas.get(position);
			// The area name is padded with three leading spaces, while the count text is set
			// unchanged.
			viewHolder.nameView.setText("   "+areaInfo.getClass_name());
			viewHolder.countView.setText(areaInfo.getClass_sum());
			return convertView;
		}
	}

}
