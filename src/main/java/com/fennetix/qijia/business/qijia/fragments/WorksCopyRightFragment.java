package com.fennetix.qijia.business.qijia.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.WorkCopyRight;
import com.fennetix.qijia.business.qijia.callback.TwoStringCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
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
 * Implements XListViewListener; onRefresh does nothing and onLoadMore drives the paging.
 */
public class WorksCopyRightFragment extends SuperBaseLoadingFragment implements
		XListView.XListViewListener {

	XListView listView;
	WorkCopyRightAdapter adapter;
	private String lcid;
	RelativeLayout noDataLayout;
	TwoStringCallback listener;
	/**
	 * Shared by reference with WorkCopyRightAdapter, so the adapter always reads the current
	 * contents.
	 */
	List<WorkCopyRight> items = new ArrayList<WorkCopyRight>();
	int pageIndex = 1;
	/**
	 * Starts at -1, so the first load-more computes page 2, finds it above -1 and stops at once.
	 */
	int totalPages = -1;	
	/**
	 * Cleared after the first true hint so that page 1 is requested only once.
	 */
	private boolean firstLoad = true;
	String subtitle = "";
	String remark = "";

	@Override
	public int getContentResouceId() {
		return R.layout.fragment_works_copyright;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public void setListener(TwoStringCallback listener) {
		this.listener = listener;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View contentView) {
		noDataLayout = (RelativeLayout) contentView.findViewById(R.id.layout_nodata_workcopyright);
		listView = (XListView) contentView.findViewById(R.id.xListView_works_copy_right_list);
		// Removes the dividers between rows.
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);// 关闭下拉刷新
		listView.setPullLoadEnable(false);// 关闭上拉加载
		listView.setXListViewListener(this);
		adapter = new WorkCopyRightAdapter(items);
		listView.setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView(View contentView) {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only the first true hint loads, and it uses pageIndex, which is still 1 at that moment.
		if (firstLoad && isVisibleToUser) {
			loadPage(pageIndex);
			firstLoad = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void loadPage(int page) {
		RequestParams params = new RequestParams();
		// The request body holds the application's common fields first, then lcid and the page
		// number as text; for example, page 3 sends "3".
		HashMap<String, String> mHashMap = FenneTixApplication.instance.buildRequestParams();
		for (String key : mHashMap.keySet()) {
			params.addBodyParameter(key, mHashMap.get(key));
		}
		params.addBodyParameter("lcid", lcid);
		params.addBodyParameter("page", Integer.toString(page));
		HttpUtils http = new HttpUtils();
		http.configUserAgent(FenneTixApplication.buildUserAgent());
		// The POST is asynchronous, and WorkCopyRightCallBack receives this fragment so it can act
		// on the reply.
		http.send(HttpRequest.HttpMethod.POST,
				ServerConfig.BASE_URL + ApiDefinition.WORKSCOPYRIGHT.getAction(),
				params, new WorkCopyRightCallBack(this));
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The increment comes before the check. With totalPages 4, a call at pageIndex 4 sets it
		// to 5, shows a toast that all data is loaded and stops the footer without sending a
		// request.
		pageIndex++;
		if (pageIndex > totalPages) {
			showToastSmile("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadPage(pageIndex);
		}
	}

	/**
	 * Holds the five text views of one row; unlike the software holder, it has no label views.
	 */
	private class WorkCopyRightViewHolder {
		private TextView titleView;
		private TextView dateView;
		private TextView typeView;
		private TextView firstDateView;
		private TextView regNumberView;
	}

	class WorkCopyRightAdapter extends BaseAdapter {

		private List<WorkCopyRight> items;

		public WorkCopyRightAdapter(List<WorkCopyRight> items) {
			super();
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
			// A null convertView means a fresh row, so item_copyright_fragment is inflated and its
			// views are cached; otherwise the holder stored in the tag is reused.
			WorkCopyRightViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_copyright_fragment, null);
				holder = new WorkCopyRightViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.copyright_title);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.register_date);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.copyright_type);
				holder.firstDateView = (TextView) convertView
						.findViewById(R.id.first_present_date);
				holder.regNumberView = (TextView) convertView
						.findViewById(R.id.register_number);
				convertView.setTag(holder);
			} else {
				holder = (WorkCopyRightViewHolder) convertView.getTag();
			}

			// position comes from the list and lies within 0 to getCount()-1, which is the size of
			// items.
			WorkCopyRight rightItem = items.get(position);

			// Each field shows 暂无数据 when StringUtils.isEmpty reports it empty, and the register
			// number comes from getFzp_regnumber.
			holder.titleView.setText(StringUtils.isEmpty(rightItem
					.getFzp_zuopinname()) ? "暂无数据" : rightItem
					.getFzp_zuopinname());
			holder.dateView.setText(StringUtils
					.isEmpty(rightItem.getFzp_regdate()) ? "暂无数据"
					: rightItem.getFzp_regdate());
			holder.typeView.setText(StringUtils.isEmpty(rightItem
					.getFzp_zuopintype()) ? "暂无数据" : rightItem
					.getFzp_zuopintype());
			holder.firstDateView.setText(StringUtils.isEmpty(rightItem
					.getFzp_firstdate()) ? "暂无数据" : rightItem
					.getFzp_firstdate());
			holder.regNumberView.setText(StringUtils.isEmpty(rightItem
					.getFzp_regnumber()) ? "暂无数据" : rightItem
					.getFzp_regnumber());

			return convertView;
		}
	}
}
