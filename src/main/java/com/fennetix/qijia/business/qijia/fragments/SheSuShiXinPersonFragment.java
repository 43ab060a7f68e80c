/*
 * Lists the dishonest persons for one company from a paged POST endpoint. The first visible hint
 * requests page 1, and the request hands ShiXinPersonCallBack this fragment to handle the reply.
 * The adapter renders the shared items list. onLoadMore advances pageIndex and requests the next
 * page until totalPages is passed.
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
import com.fennetix.qijia.business.qijia.bean.ShiXinPerson;
import com.fennetix.qijia.business.qijia.callback.TwoStringCallback;
import com.fennetix.qijia.framework.base.SuperBaseLoadingFragment;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 失信人列表
 */
public class SheSuShiXinPersonFragment extends SuperBaseLoadingFragment implements
		XListView.XListViewListener {

	private String lcid;
	XListView listView;
	ShiXinPersonAdapter adapter;
	List<ShiXinPerson> items = new ArrayList<ShiXinPerson>();
	/**
	 * Holds the next page to request; it starts at 1 and onLoadMore advances it.
	 */
	int pageIndex = 1;
	/**
	 * Starts at -1, so a load-more before any other value is set finds page 2 > -1 and stops.
	 */
	int totalPages = -1;
	String subtitle = "";
	String remark = "";
	private boolean firstLoad = true;
	RelativeLayout noDataLayout;
	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	/**
	 * SheSuFragment passes itself here, and its onResult puts the two count strings into its tab
	 * labels.
	 */
	TwoStringCallback listener;

	public void setListener(TwoStringCallback listener) {
		this.listener = listener;
	}
	@Override
	public int getContentResouceId() {
		return R.layout.fragment_susong_person;
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView(View contentView) {
		noDataLayout = (RelativeLayout) contentView.findViewById(R.id.layout_nodata);
		listView = (XListView) contentView.findViewById(R.id.susong_person_list);
		listView.setPullRefreshEnable(false);// 关闭下拉刷新
		listView.setPullLoadEnable(false);// 关闭上拉加载
		listView.setXListViewListener(this);
		// The adapter keeps a reference to items rather than a copy, so rows appended to items
		// appear once the adapter is notified.
		adapter = new ShiXinPersonAdapter(items);
		listView.setAdapter(adapter);
		// 设置listView监听事件
		listView.setOnItemClickListener(new ShiXinPersonItemClickListener(this));
	}

	@Override
	public void dealLogicAfterInitView(View contentView) {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Page 1 loads on the first visible hint only; later hints go straight to the base class.
		if (firstLoad && isVisibleToUser) {
			loadPage(pageIndex);
			firstLoad = false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void loadPage(int page) {
		RequestParams params = new RequestParams();
		// The application's common request fields are added first, then lcid and page. The page is
		// sent as decimal text, for example "2".
		HashMap<String, String> mHashMap = FenneTixApplication.instance.buildRequestParams();
		for (String key : mHashMap.keySet()) {
			params.addBodyParameter(key, mHashMap.get(key));
		}
		params.addBodyParameter("lcid", lcid);
		params.addBodyParameter("page", Integer.toString(page));
		HttpUtils http = new HttpUtils();
		http.configUserAgent(FenneTixApplication.buildUserAgent());
		// The request runs asynchronously, and ShiXinPersonCallBack gets this fragment so it can
		// act on the reply.
		http.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL
				+ ApiDefinition.SHIXINPERSON_LIST.getAction(), params,
				new ShiXinPersonCallBack(this));
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// pageIndex is raised before the bound check. With totalPages 3 and pageIndex 3, it
		// becomes 4, the toast shows and loading stops, and pageIndex stays at 4.
		pageIndex++;
		if (pageIndex > totalPages) {
			showToastSmile("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadPage(pageIndex);
		}
	}
	private class ShiXinPersonViewHolder{
		private TextView titleView;    
		private TextView dateView;
	}
	class ShiXinPersonAdapter extends BaseAdapter{
		private List<ShiXinPerson> items;

		public ShiXinPersonAdapter(List<ShiXinPerson> items) {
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
			// Rows are recycled. A new row is inflated and its views cached in a holder stored as
			// its tag, while a reused row gets its holder back from that tag.
			ShiXinPersonViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mAct).inflate(
						R.layout.item_shixin_person_list, null);
				holder = new ShiXinPersonViewHolder();
				holder.titleView = (TextView) convertView
						.findViewById(R.id.susong_person_title);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.susong_person_date);
				convertView.setTag(holder);
			} else {
				holder = (ShiXinPersonViewHolder) convertView.getTag();
			}
			ShiXinPerson item = items.get(position);
			holder.titleView.setText(item.getFsx_name());
			holder.dateView.setText(item.getFsx_lasj());
			return convertView;
		}
		
	}
}
