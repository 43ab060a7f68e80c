/*
 * Lists biddings for one area group described by an AreaInfo passed as a serializable extra.
 * initStubData reads it, and initStubViews wires the XListView to BiddingAreaAdapter over the
 * items list. initStubListeners attaches the back and item-click listeners, and initExtras sets
 * the title and requests the first page. Each page is a POST whose reply goes to
 * BiddingAreaLoadCallback with this activity, and onLoadMore raises page and asks for the next one
 * until maxPage is passed.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fennetix.qijia.R;
import com.fennetix.qijia.application.FenneTixApplication;
import com.fennetix.qijia.business.qijia.bean.AreaInfo;
import com.fennetix.qijia.business.qijia.bean.Bidding;
import com.fennetix.qijia.framework.base.SuperStubActivity;
import com.fennetix.qijia.framework.network.ApiDefinition;
import com.fennetix.qijia.utils.ServerConfig;
import com.fennetix.qijia.widget.xswipelistview.XListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BiddingAreaListActivity extends SuperStubActivity implements XListView.XListViewListener {

	private ImageButton backButton;
	private TextView titleView;

	XListView listView;
	BiddingAreaAdapter adapter;
	/**
	 * The adapter is built over this same list object, so whatever is placed here is what the list
	 * shows.
	 */
	List<Bidding> items = new ArrayList<Bidding>();

	private AreaInfo areaInfo;

	int page = 1;
	/**
	 * maxPage is -1 until assigned. While it is, onLoadMore turns page 1 into 2, finds 2 > -1 and
	 * only shows the toast.
	 */
	int maxPage = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initStubData() {
		// The extras must hold a serializable AreaInfo under "areaInfo". The title and the request
		// code both dereference areaInfo without a null check.
		areaInfo = (AreaInfo) getIntent().getExtras().getSerializable("areaInfo");
		super.initStubData();
	}

	@Override
	protected void initStubViews() {
		setContentView(R.layout.activity_bidding_area_list);
		backButton = (ImageButton) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.tv_common_head_title);
		listView = (XListView) findViewById(R.id.bidding_list);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new BiddingAreaAdapter(items);
		listView.setAdapter(adapter);
		super.initStubViews();
	}

	@Override
	protected void initStubListeners() {
		backButton.setOnClickListener(new BiddingAreaBackListener(this));
		listView.setOnItemClickListener(new BiddingAreaItemClickListener(this));
		super.initStubListeners();
	}
	
	@Override
	protected void initExtras() {
		// Needs titleView from initStubViews and areaInfo from initStubData. A group named "X"
		// with sum 12 is shown as "X(12)".
		titleView.setText(areaInfo.getClass_name() + "(" + areaInfo.getClass_sum() + ")");
		loadPage(page);
		super.initExtras();
	}

	private void loadPage(int pageNumber) {
		RequestParams params = new RequestParams();
		HashMap<String, String> userMap = FenneTixApplication.instance.buildSignedParams();
		for (String key : userMap.keySet()) {
			params.addBodyParameter(key, userMap.get(key));
		}
		// After the signed parameters, the area's lcid, class type and type content are sent as
		// lcid, type and value. The page number is written in decimal, so page 2 is sent as "2".
		params.addBodyParameter("lcid", areaInfo.getLcid());
		params.addBodyParameter("type", areaInfo.getClass_type());
		params.addBodyParameter("value", areaInfo.getType_content());
		params.addBodyParameter("page", Integer.toString(pageNumber));
		
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configUserAgent(FenneTixApplication.buildUserAgent());
		httpUtils.send(HttpRequest.HttpMethod.POST, ServerConfig.BASE_URL + ApiDefinition.COMPANY_BIDDING.getAction(), params, new BiddingAreaLoadCallback(this));
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// page rises before the check. From page 3 with maxPage 3, the call moves to 4, shows the
		// toast and stops the footer.
		page++;
		if (page > maxPage) {
			showToast("已加载完全部数据");
			listView.stopLoadMore();
		} else {
			loadPage(page);
		}
	}

	class BiddingAreaAdapter extends BaseAdapter {
		private List<Bidding> items;

		public BiddingAreaAdapter(List<Bidding> items) {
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
			BiddingViewHolder holder;
			// A row is inflated and its three TextViews cached in a holder only when no recycled
			// view is given. A recycled view brings its holder back through its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(BiddingAreaListActivity.this).inflate(R.layout.item_biddinglist_sortedbydate, null);
				holder = new BiddingViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.bidding_title);
				holder.areaView = (TextView) convertView.findViewById(R.id.bidding_area);
				holder.dateView = (TextView) convertView.findViewById(R.id.bidding_date);
				convertView.setTag(holder);
			} else {
				holder = (BiddingViewHolder) convertView.getTag();
			}
			// Title, area and publish date are set directly from the Bidding, with no placeholder
			// for empty values.
			Bidding bidding = items.get(position);
			holder.titleView.setText(bidding.getFti_title());
			holder.areaView.setText(bidding.getFti_area());
			holder.dateView.setText(bidding.getFti_publishdate());
			return convertView;
		}
	}

	private class BiddingViewHolder {
		private TextView titleView;
		private TextView areaView;
		private TextView dateView;
	}
}
